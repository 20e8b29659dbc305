/*
 * Stand-in for PacketRecyclerView (not served here): a holder that is given its row's data through
 * setData and sets views by id in a chain.
 */
package com.javon.packetrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    private final Context mContext;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public void setData(M data) {
    }

    public void setData(M data, int position) {
        setData(data);
    }

    public BaseViewHolder<M> setText(int viewId, CharSequence text) {
        TextView view = $(viewId);
        view.setText(text);
        return this;
    }

    /** true shows the view, false removes it from the layout. */
    public BaseViewHolder<M> setVisible(int viewId, boolean visible) {
        $(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** true hides the view but keeps its space. */
    public BaseViewHolder<M> setInVisible(int viewId, boolean invisible) {
        $(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }

    public BaseViewHolder<M> setImageUrl(int viewId, GenericRequestBuilder request) {
        request.into((ImageView) $(viewId));
        return this;
    }

    public BaseViewHolder<M> setTag(int viewId, Object tag) {
        $(viewId).setTag(tag);
        return this;
    }

    public BaseViewHolder<M> setOnClickListener(int viewId, View.OnClickListener listener) {
        $(viewId).setOnClickListener(listener);
        return this;
    }
}
