// Stand-in for the ImmersionBar library (not served here): which system bars ImmersionBar hides.
package com.gyf.barlibrary;

public enum BarHide {
    /** Status bar and navigation bar. */
    FLAG_HIDE_BAR
}
