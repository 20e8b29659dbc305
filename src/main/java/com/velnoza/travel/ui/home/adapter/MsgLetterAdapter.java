/*
 * Binds each LetterModel to an item_p_msg_layout row for the in-app letter list, showing the
 * sender name, time, content, avatar and an unread marker. Taps on the row container go through
 * one shared internal listener to whatever listener the host set with setOnItemContentListener.
 * The row's LetterModel is stored as the container's tag, so the host reads it back from the
 * clicked view.
 */
package com.velnoza.travel.ui.home.adapter;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.LetterModel;

/**
 * 站内信
 */
public class MsgLetterAdapter extends BaseQuickAdapter<LetterModel, BaseViewHolder> {

    private OnClickListener onItemContentListener;

    private OnClickListener onItemListener;

    public OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    /**
     * Created once per adapter and shared by all rows; it looks up the host listener at click
     * time, so a listener set after binding still works, and a null host listener makes taps do
     * nothing.
     */
    private OnClickListener mItemContentListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getOnItemContentListener() != null) {
                getOnItemContentListener().onClick(v);
            }
        }
    };

    public void setOnItemContentListener(OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    public OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public MsgLetterAdapter() {
        super(R.layout.item_p_msg_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LetterModel item) {
        Log.d(TAG, "convert: 666");
        helper.setText(R.id.tv_msg_name, item.getName());
        // In BaseViewHolder, setGone(id, true) shows the view and false hides it, so the dot
        // appears only for unread letters; both branches are needed because a recycled row keeps
        // its last visibility.
        if (item.isUnread()){
            helper.setGone(R.id.iv_home_msg_notify,true);
        }else {
            helper.setGone(R.id.iv_home_msg_notify,false);
        }
        helper.setText(R.id.tv_msg_time,""+ DateUtil.getStringDate4(item.getMsgTime()));
        helper.setText(R.id.tv_msg_content,item.getContent());
        // The avatar URL is Constants.Api.ossPicPre with the item's headImg appended.
        GlideUtils.loadCustomeImg(helper.getView(R.id.iv_head),Constants.Api.ossPicPre+item.getHeadImg());


        // The tag is how the host's onClick learns which letter was tapped: v.getTag() returns
        // this LetterModel.
        helper.setTag(R.id.ad_ll, item);
        helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
    }

}
