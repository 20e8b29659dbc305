/*
 * Lists MessageModel.DataBean entries in item_msg_layout rows through BaseQuickAdapter, showing
 * each message's content and push time. A tap and a long press on the item area both go through
 * internal forwarders that look up the outer listeners when the event happens: a tap reaches the
 * content listener, and a long press reaches the delete listener. The bound entry is stored as the
 * item area's tag, so either listener can read it from the view.
 */
package com.velnoza.travel.ui.home.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.MessageModel;

public class MsgAdapter extends BaseQuickAdapter<MessageModel.DataBean,BaseViewHolder> {

    private View.OnClickListener onItemDeleteListener;
    private View.OnClickListener onItemContentListener;
    private View.OnClickListener onItemListener;

    /**
     * Forwards taps to the content listener; while none is set, a tap does nothing.
     */
    private View.OnClickListener mItemContentListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getOnItemContentListener()!=null){
                getOnItemContentListener().onClick(view);
            }
        }
    };
    /**
     * Forwards long presses to the delete listener; while none is set, the long press is still
     * consumed but nothing runs.
     */
    private View.OnClickListener onItemDeletListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getOnItemDeleteListener()!=null){
                getOnItemDeleteListener().onClick(view);
            }
        }
    };

    public View.OnClickListener getOnItemDeleteListener() {
        return onItemDeleteListener;
    }

    public void setOnItemDeleteListener(View.OnClickListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    public View.OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(View.OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public MsgAdapter() {
        super(R.layout.item_msg_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel.DataBean item) {
        Log.d(TAG, "convert: 666");

        helper.setText(R.id.tv_msg_name,item.getContent());
        helper.setText(R.id.tv_msg_time,item.getPushTime());

        helper.setTag(R.id.ad_ll,item);
        helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
        // 长按删除
        helper.getView(R.id.ad_ll).setOnLongClickListener(v -> {
            // Returning true on the next line consumes the long press, so the ordinary tap
            // listener does not also run.
            onItemDeletListener.onClick(v);
            return true;
        });
    }
}
