package com.javon.packetrecyclerview;

/**
 * Stand-in for PacketRecyclerView (not served here): told when the list is scrolled to its end.
 */
public interface LoadMoreListener {
    void LoadMore();
}
