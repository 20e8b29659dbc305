/*
 * Callbacks for an add tap, a delete tap and a picture tap; the picture tap also gets the whole
 * image list.
 */
package com.velnoza.travel.widget.imageshowpickerview;

import java.util.List;

public interface ImageShowPickerListener {

    void addOnClickListener(int position);

    void delOnClickListener(int groupPosition, int position);

    void picOnClickListener(List<ImageShowPickerBean> imageShowPickerBeans, int groupPosition, int position);

}
