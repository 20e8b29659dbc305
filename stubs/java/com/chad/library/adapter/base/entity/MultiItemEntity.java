package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper (not served here): a row that names its own view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
