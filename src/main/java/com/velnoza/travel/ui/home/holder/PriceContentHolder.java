/*
 * Shows one selectable text tag in a price list and passes its clicks to the owning PriceAdapter.
 * bindData picks the tag's colour and background from the adapter's state on each call. In input
 * mode, either each model's own select flag (once the adapter reports a click) or a match between
 * the row position and the adapter's single index decides which tags are highlighted. Outside
 * input mode, every tag gets the plain style. Each bound tag carries its position and model as
 * view tags so the adapter's shared click listener can tell which row was tapped. Because the
 * adapter flags are read only during binding, changing them shows on screen only after the rows
 * are bound again.
 */
package com.velnoza.travel.ui.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.PriceAdapter;
import com.velnoza.travel.ui.home.model.CompositeModel;

public class PriceContentHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "CompositeContentHolder";
    private ImageView iv;
    private TextView tv;
    private CheckBox cb;
    private LinearLayout content_ll;
    private String imgUrl;
    private PriceAdapter adapter;

    private TextView ad_type_tv;
    private TextView price_tv;

    /**
     * Only the tag text view and the content container are looked up. The adapter may be null:
     * bindData then falls back to the plain style and clicks are dropped.
     */
    public PriceContentHolder(View itemView, PriceAdapter adapter) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tag);
        content_ll = itemView.findViewById(R.id.content_ll);
        this.adapter = adapter;
    }

    /**
     * Example: in input mode with no click yet and adapter index 2, only the row at position 2 is
     * highlighted. After a click, every row whose model has select set is highlighted, so several
     * rows can be marked at once.
     */
    public void bindData(CompositeModel dataBean, PriceAdapter indexHotTypeAdapter, int position) {
        tv.setText(dataBean.getContent());
        if (adapter != null && adapter.isInput()) {
            if (adapter.isClicked()) {
                tv.setTextColor(dataBean.isSelect() ? itemView.getContext().getResources().getColor(R.color.text_color_03B68F) : itemView.getContext().getResources().getColor(R.color.text_color_1));
                tv.setBackgroundResource(dataBean.isSelect() ? R.mipmap.ic_search_pitcht_bg : R.drawable.ic_search_title_bg);
            } else {
                if (position == adapter.getIndex()) {
                    tv.setTextColor(itemView.getContext().getResources().getColor(R.color.text_color_03B68F));
                    tv.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                } else {
                    tv.setTextColor(itemView.getContext().getResources().getColor(R.color.text_color_1));
                    tv.setBackgroundResource(R.drawable.ic_search_title_bg);
                }
            }
        } else {
            tv.setTextColor(itemView.getContext().getResources().getColor(R.color.text_color_1));
            tv.setBackgroundResource(R.drawable.ic_search_title_bg);
        }
        // The view tags are rewritten on every bind, so a recycled view reports its new row's
        // position and model rather than the old ones.
        tv.setTag(R.id.tag_first, position);
        tv.setTag(R.id.tag_second, dataBean);
        tv.setOnClickListener(onItemClickListener);

    }


    /**
     * Looks up the adapter's listener at click time, so a listener set on the adapter after
     * binding still receives the clicks.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnClickListener() != null)
                adapter.getOnClickListener().onClick(view);
        }
    };
    /**
     * Passes check changes to the adapter's listener with the same null guards as the click
     * forwarder.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (adapter != null && adapter.getOnCheckedChangeListener() != null) {
                adapter.getOnCheckedChangeListener().onCheckedChanged(compoundButton, b);
            }
        }
    };
}
