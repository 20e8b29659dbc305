/*
 * Lets an implementer set up its header from a styled attribute array.
 */
package com.velnoza.travel.widget.pullzoom;

import android.content.res.TypedArray;

public interface IPullZoom {
    void initHeader(TypedArray typedArray);
}
