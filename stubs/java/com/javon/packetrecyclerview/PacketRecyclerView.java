/*
 * Stand-in for PacketRecyclerView (not served here): a pull-to-refresh list. It wraps a
 * RecyclerView, calls the refresh listener on a pull and the load-more listener when the list is
 * scrolled to its end; both states end when the adapter's data changes.
 */
package com.javon.packetrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PacketRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private LoadMoreListener mLoadMoreListener;
    private boolean mLoadingMore;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            setRefreshing(false);
            mLoadingMore = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public PacketRecyclerView(Context context) {
        this(context, null);
    }

    public PacketRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean noMore = mAdapter instanceof BaseRecyclerAdapter && ((BaseRecyclerAdapter) mAdapter).noMore;
                if (dy > 0 && mLoadMoreListener != null && !mLoadingMore && !noMore && !isRefreshing()
                        && !recyclerView.canScrollVertically(1)) {
                    mLoadingMore = true;
                    mLoadMoreListener.LoadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        mRecyclerView.setAdapter(adapter);
    }

    /** Sets the adapter and shows the refresh spinner until its first data arrives. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        setRefreshing(true);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }
}
