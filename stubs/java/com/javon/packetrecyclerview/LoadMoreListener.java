/*
 * Stand-in for PacketRecyclerView (not served here): told when the list is scrolled to its end.
 */
package com.javon.packetrecyclerview;

public interface LoadMoreListener {
    void LoadMore();
}
