/*
 * Binds one tag in the days list: it shows a CompositeModel's content, styles it as highlighted or
 * plain, and hands taps to the adapter's click listener with the row position and model attached
 * to the view.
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
import com.velnoza.travel.ui.home.adapter.DaysAdapter;
import com.velnoza.travel.ui.home.model.CompositeModel;

public class DaysContentHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "DaysContentHolder";
    private TextView price_tv;
    private String imgUrl;
    private TextView ad_type_tv;
    private CheckBox cb;
    private ImageView iv;
    private TextView tv;
    private LinearLayout content_ll;
    private DaysAdapter adapter;
    /**
     * Looks up the adapter's listener at tap time and does nothing when the adapter or its
     * listener is null, so a listener set on the adapter after this holder exists still takes
     * effect.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (adapter != null && adapter.getOnClickListener() != null) {
                adapter.getOnClickListener().onClick(view);
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (adapter != null && adapter.getOnCheckedChangeListener() != null) {
                adapter.getOnCheckedChangeListener().onCheckedChanged(buttonView, isChecked);
            }
        }
    };

    public DaysContentHolder(View itemView, DaysAdapter adapter) {
        super(itemView);
        tv = itemView.findViewById(R.id.tv_tag);
        content_ll = itemView.findViewById(R.id.content_ll);
        this.adapter = adapter;

    }

    public void bindData(CompositeModel dataBean, DaysAdapter indexHotTypeAdapter, int position) {

        tv.setText(dataBean.getContent());

        // With a null adapter no styling is applied, so a recycled view keeps the colour and
        // background of its previous binding.
        if (adapter != null) {
            // After the adapter reports a click, each row follows its own model's select flag;
            // before that only the row at the adapter's index is highlighted, e.g. index 2
            // highlights the third row and styles every other row plain.
            if (adapter.isClicked()) {
                tv.setTextColor(dataBean.isSelect() ? itemView.getContext().getResources().getColor(R.color.text_color_03B68F) :
                        itemView.getContext().getResources().getColor(R.color.text_color_1));
                tv.setBackgroundResource(dataBean.isSelect() ? R.mipmap.ic_search_pitcht_bg :
                        R.drawable.ic_search_title_bg);
            } else {

                if (position == adapter.getIndex()) {
                    tv.setTextColor(itemView.getContext().getResources().getColor(R.color.text_color_03B68F));
                    tv.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                } else {
                    tv.setTextColor(itemView.getContext().getResources().getColor(R.color.text_color_1));
                    tv.setBackgroundResource(R.drawable.ic_search_title_bg);
                }
            }
        }

        // Position and model travel on the view as tags, so whoever receives the clicked view can
        // tell which row and model it came from.
        tv.setTag(R.id.tag_first, position);

        tv.setTag(R.id.tag_second, dataBean);
        tv.setOnClickListener(onItemClickListener);

    }
}
