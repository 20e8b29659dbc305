/*
 * Shows one text tag within a group of screening options and passes its clicks to the owning
 * ScreenInfoTypeAdapter. The adapter holds the current selection as a collection of keys. bindData
 * builds this row's key from the adapter's own position and the row position, and highlights the
 * tag when the selection contains that key. The row position, the model and the adapter position
 * are stored as view tags for the click handler.
 */
package com.velnoza.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.ScreenInfoTypeAdapter;
import com.velnoza.travel.ui.home.model.CompositeModel;

public class ScreenInfoContentHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ScreenInfoContentHolder";
    private ImageView iv;
    private TextView tv;
    private LinearLayout content_ll;
    private String imgUrl;
    private ScreenInfoTypeAdapter adapter;
    private TextView ad_type_tv;
    private TextView price_tv;

    public ScreenInfoContentHolder(View itemView, ScreenInfoTypeAdapter screenInfoTypeAdapter) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tag);
        content_ll = itemView.findViewById(R.id.content_ll);
        adapter = screenInfoTypeAdapter;
    }

    /**
     * The key is the two numbers joined as text. For example, adapter position 1 and row 2 give
     * "12", the form the adapter's index is searched for.
     */
    public void bindData(CompositeModel dataBean, ScreenInfoTypeAdapter screenInfoTypeAdapter, int currentPos) {
        tv.setText(dataBean.getContent());
        String itemStr = String.valueOf(screenInfoTypeAdapter.getAdapterPos()) + String.valueOf(currentPos);
        // A null index means nothing has been selected yet, so every tag is shown plain.
        if ((adapter.getIndex() != null) && adapter.getIndex().contains(itemStr)) {
            tv.setTextColor(itemView.getContext().getResources().getColor(R.color.text_color_03B68F));
            tv.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
        } else {
            tv.setTextColor(itemView.getContext().getResources().getColor(R.color.text_color_1));
            tv.setBackgroundResource(R.drawable.ic_search_title_bg);
        }
        tv.setTag(R.id.tag_first, currentPos);
        tv.setTag(R.id.tag_second, dataBean);
        // The group position is stored along with the row position so a click handler can rebuild
        // the same key used for highlighting.
        tv.setTag(R.id.tag_third, screenInfoTypeAdapter.getAdapterPos());
        tv.setOnClickListener(onItemClickListener);

    }


    /**
     * Reads the adapter's listener when the click happens, not when the row is bound.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnClickListener() != null)
                adapter.getOnClickListener().onClick(view);
        }
    };

}
