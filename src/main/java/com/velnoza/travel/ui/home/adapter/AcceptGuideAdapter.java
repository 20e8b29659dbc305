/*
 * Binds each guide who took a requirement order into a row showing avatar, name and rating. The
 * chat and call buttons appear only when the screen type is the tourist type. Taps on those
 * buttons go to one listener set from outside, along with the row's current position and the bound
 * guide.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.chain.RequestionDetailActivity;
import com.velnoza.travel.ui.my.model.LootDetailModel;

/**
 * 需求单已抢单导游列表；游客查看时每行可联系、拨打导游
 */
public class AcceptGuideAdapter extends BaseQuickAdapter<LootDetailModel.DataBean.GuideListBean, BaseViewHolder> {

    public interface OnActionClickListener {
        void onContact(int position, LootDetailModel.DataBean.GuideListBean guideInfo);

        void onTelCall(int position, LootDetailModel.DataBean.GuideListBean guideInfo);
    }

    /**
     * The screen type is fixed at construction and compared with
     * RequestionDetailActivity.TYPE_TOURIT on every bind.
     */
    private final int mType;
    private OnActionClickListener mListener;

    public AcceptGuideAdapter(int type) {
        super(R.layout.item_accept_guide);
        mType = type;
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LootDetailModel.DataBean.GuideListBean item) {
        GlideUtils.CircleImage(mContext, Constants.Api.ossPicPre + item.getGuideHeadPic(), helper.getView(R.id.iv_head_accept_guide));
        helper.setText(R.id.tv_name_accept_guide, item.getGuideName());
        // Both values go through %s, so a score of 4.5 with a count of 12 renders as
        // 评分:4.5分（12条点评）.
        helper.setText(R.id.tv_score_accept_guide, String.format("评分:%s分（%s条点评）", item.getScore(), item.getCount()));
        // 只有游客可以联系导游
        boolean tourist = mType == RequestionDetailActivity.TYPE_TOURIT;
        // setGone shows the view when the flag is true and sets it GONE otherwise, so non-tourists
        // see no chat or call buttons.
        helper.setGone(R.id.tv_chat_accept_guide, tourist);
        helper.setGone(R.id.tv_call_accept_guide, tourist);
        // A new listener is set on every bind so that it captures the current item;
        // getAdapterPosition is read at tap time and can be -1 if the row is being removed.
        helper.getView(R.id.tv_chat_accept_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onContact(helper.getAdapterPosition(), item);
                }
            }
        });
        helper.getView(R.id.tv_call_accept_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTelCall(helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
