/*
 * Binds a list of scenic spots to rows showing a name and, when the item has a background path, an
 * image. The image is loaded through GlideUtils from that path appended to
 * Constants.Api.ossPicPre. The whole row layout carries its item as tag and a shared click
 * listener, which is read at bind time and so must be set before rows bind.
 */
package com.velnoza.travel.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.TravelIndexsModel;

import java.util.List;

/**
 * 自驾游
 */

public class TravelSelfDriveAdapter extends RecyclerView.Adapter<TravelSelfDriveAdapter.DateHolder> {
    /**
     * Kept as given; getItemCount reads its size, so it must not be null.
     */
    List<TravelIndexsModel.DataBean.SortListBean.ScenicListBean> items;

    public TravelSelfDriveAdapter(List<TravelIndexsModel.DataBean.SortListBean.ScenicListBean> items) {
        this.items = items;
    }


    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_city, parent, false));
    }

    class DateHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView img_text;
        private RelativeLayout lv_datas;

        public DateHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
            img_text = (ImageView) itemView.findViewById(R.id.img_text);
            lv_datas = (RelativeLayout) itemView.findViewById(R.id.lv_datas);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type means a holder is reused only for the row at the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        holder.textView.setText(items.get(position).getScenicName());
        // The tag sits on the row container, so a tap on the row hands the listener its
        // ScenicListBean through getTag().
        holder.lv_datas.setTag(items.get(position));
        holder.lv_datas.setOnClickListener(onItemContentListener);
        //图片不为空的时候加载
        if (!TextUtils.isEmpty(items.get(position).getBackground())){
            // With a null or empty background no load is started, and the ImageView keeps whatever
            // drawable it already has.
            GlideUtils.DrawableTransformCop(holder.img_text.getContext(), holder.img_text,Constants.Api.ossPicPre+items.get(position).getBackground(), 4.0F, false, true, false, true);
        }
    }

    private View.OnClickListener onItemContentListener;

    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

}
