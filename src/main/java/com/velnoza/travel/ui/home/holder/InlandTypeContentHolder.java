/*
 * Shows one domestic destination category as a selectable tag. A selected category gets a white
 * background and highlight text color, an unselected one a gray background and the title text
 * color. The row position is stored on the tag view, and clicks are forwarded to the click
 * listener of InlandLevelTypeAdapter, which can read that position from the clicked view.
 */
package com.velnoza.travel.ui.home.holder;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.adapter.InlandLevelTypeAdapter;
import com.velnoza.travel.ui.home.model.DestinationDataModel;

/**
 * 描述:国内目的地分类条目Holder
 *
 */
public class InlandTypeContentHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "CompositeContentHolder";
    private ImageView iv;
    private LinearLayout content_ll;
    private TextView tv,price_tv,ad_type_tv;
    private CheckBox cb;
    private String imgUrl;
    /**
     * Adapter whose listeners are looked up when a click happens, not captured at construction.
     */
    private InlandLevelTypeAdapter adapter;

    public InlandTypeContentHolder(View itemView, InlandLevelTypeAdapter adapter) {
        super(itemView);
        // Only the tag text view and content container are looked up; bindData uses only the tag
        // view.
        tv = (TextView) itemView.findViewById(R.id.tv_tag);
        content_ll = (LinearLayout)itemView.findViewById(R.id.content_ll);
        this.adapter=adapter;
    }
    public void bindData(final DestinationDataModel.DataBean dataBean, final InlandLevelTypeAdapter inlandLevelTypeAdapter, int position) {
        tv.setText(dataBean.getDesName());
        // Selection state comes from the data bean, so the adapter must rebind the item after
        // changing isSelect() for the look to update.
        tv.setBackgroundResource(dataBean.isSelect() ? R.color.white : R.color.color_F3F4F5);
        // Context.getColor(int) needs API 23 or later; on older devices this step is skipped and
        // the text keeps its current color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tv.setTextColor(dataBean.isSelect() ? itemView.getContext().getColor(R.color.text_color_03B68F):itemView.getContext().getColor(R.color.title));
        }
        // The Integer position lets the click receiver know which category was tapped, via
        // v.getTag().
        tv.setTag(position);
        tv.setOnClickListener(onItemClickListener);
    }
    /**
     * 条目点击,转交给适配器的监听
     */
    private View.OnClickListener onItemClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // The click does nothing when the adapter or its listener is missing.
            if(adapter!=null&&adapter.getOnClickListener()!=null){
                adapter.getOnClickListener().onClick(v);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(adapter!=null&&adapter.getOnCheckedChangeListener()!=null){
                adapter.getOnCheckedChangeListener().onCheckedChanged(buttonView,isChecked);
            }
        }
    };
}
