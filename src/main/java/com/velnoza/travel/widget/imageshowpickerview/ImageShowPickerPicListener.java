/*
 * Callbacks for delete and picture taps, each given the tapped position.
 */
package com.velnoza.travel.widget.imageshowpickerview;

public interface ImageShowPickerPicListener {

    void onDelClickListener(int position);

    void onPicClickListener(int position);

}
