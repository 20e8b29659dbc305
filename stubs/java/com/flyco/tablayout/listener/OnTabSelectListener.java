package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout (not served here): told when another tab is selected, or the current
 * one is tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
