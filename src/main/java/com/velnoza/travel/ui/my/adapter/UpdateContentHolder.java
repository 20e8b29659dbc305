/*
 * Holds one update-explanation row: it shows the entry's content text and sends taps on the whole
 * row to the adapter's current click listener.
 */
package com.velnoza.travel.ui.my.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.model.VersionModel;

public class UpdateContentHolder extends RecyclerView.ViewHolder {

    private UpdateAdapter adapter;
    private TextView tv;

    /**
     * The listener is looked up on every click instead of being cached, so a listener set on the
     * adapter later still takes effect. With no adapter or no listener, the tap is ignored.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(null!=adapter&&adapter.getOnClickListener()!=null){
                adapter.getOnClickListener().onClick(v);
            }
        }
    };
    private LinearLayout ad_ll;
    private ImageView iv;

    public UpdateContentHolder(View itemView, UpdateAdapter adapter) {
        super(itemView);

        tv = (TextView) itemView.findViewById(R.id.tv_update_content);
        itemView.setOnClickListener(onItemClickListener);

        this.adapter = adapter;
    }

    public void bindData(VersionModel.DataBean.ExplainBean dataBean, UpdateAdapter adapter) {

        tv.setText(dataBean.getContent());
    }
}
