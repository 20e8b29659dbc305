/*
 * Stand-in for FlycoTabLayout (not served here): told when another tab is selected, or the current
 * one is tapped again.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
