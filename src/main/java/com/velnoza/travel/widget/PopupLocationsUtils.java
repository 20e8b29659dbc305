/*
 * Drop-down popup that lists the caller's CompositeModel titles as rows. On a tap it makes the
 * tapped model the only selected one, recolours the rows, closes and reports the model's id. The
 * selection is written back into the caller's list objects, so the caller's models reflect the
 * choice after the popup closes.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.model.CompositeModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 目的地分组下拉：列出全部分组，点一项回调它的 id（即页码）并关闭。
 */
public class PopupLocationsUtils extends PopupWindow {
    /**
     * Holds at most one model: the last one tapped in this popup, or nothing before the first tap.
     */
    private final Set<CompositeModel> selects = new HashSet<>();

    public PopupLocationsUtils(Context context, final List<CompositeModel> titles, OnDismissListener onDismissListener, final OnStateClick onStateClick) {
        super(context);
        final LinearLayout llItems = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.widgets2_popup_list, null);
        setContentView(llItems);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(onDismissListener);
        // Initial row colours come from each model's own isSelect, so the caller decides which
        // entry starts selected.
        for (final CompositeModel model : titles) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.widgets2_item_popup_text, llItems, false);
            tv.setText(model.getContent());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selects.clear();
                    selects.add(model);
                    // Child i of llItems must still be the row for titles.get(i), so titles must
                    // not be reordered or resized after construction.
                    for (int i = 0; i < titles.size(); i++) {
                        titles.get(i).setSelect(titles.get(i) == model);
                        PopupCompositeUtilsOrderList.showSelect((TextView) llItems.getChildAt(i), titles.get(i).isSelect());
                    }
                    dismiss();
                    onStateClick.stateClick(model.getId());
                }
            });
            PopupCompositeUtilsOrderList.showSelect(tv, model.isSelect());
            llItems.addView(tv);
        }
    }

    /**
     * Returns the field itself rather than a copy, so it reflects later taps.
     */
    public Set<CompositeModel> getSelects() {
        return selects;
    }

    public interface OnStateClick {
        void stateClick(int pos);
    }
}
