/*
 * Abstract base for recycler row holders that keep the FindAdapter they were created with and bind
 * themselves from an adapter position.
 */
package com.velnoza.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnoza.travel.ui.home.adapter.FindAdapter;

public abstract class BaseFindHolder extends RecyclerView.ViewHolder {
    protected FindAdapter mAdapter;

    public BaseFindHolder(View itemView, FindAdapter adapter) {
        super(itemView);
        this.mAdapter = adapter;
    }

    public abstract void bindData(int pos);
}
