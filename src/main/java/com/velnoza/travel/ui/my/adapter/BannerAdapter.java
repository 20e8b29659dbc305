/*
 * Shows a RecyclerView list of bank cards, each row with a bank image, bank name, card number and
 * a delete icon. Rows read straight from the model's data list by position. The delete icon
 * carries its position as a view tag, so the one shared click listener passed in can tell which
 * card was tapped.
 */
package com.velnoza.travel.ui.my.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.my.model.BankCardListModel;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private Context context;
    private BankCardListModel list;
    View.OnClickListener clickListener;

    public BannerAdapter(Context context, BankCardListModel list, View.OnClickListener clickListener) {
        this.list = list;
        this.context = context;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images2, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The image URL is the Constants.Api.ossPicPre prefix joined to the card's photo path and
        // trimmed of surrounding whitespace. It is then drawn with GlideUtils using the value 8
        // and four true flags.
        GlideUtils.DrawableTransformCop(context, holder.imageView, (Constants.Api.ossPicPre + list.getData().get(position).getBankPhoto()).toString().trim(), 8, true, true, true, true);
        holder.tv_bank_name.setText(list.getData().get(position).getBankName());
        holder.tv_bank_no.setText(list.getData().get(position).getBankNum());
        // The tag is the position at bind time and is rewritten on every rebind, because holders
        // are reused for other rows.
        holder.img_delete.setTag(position);
        holder.img_delete.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list used in binding, so the model and its data list must
        // not be null.
        return list.getData().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView tv_bank_name;
        private TextView tv_bank_no;
        private ImageView img_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_image);
            tv_bank_name = (TextView) itemView.findViewById(R.id.tv_bank_name);
            tv_bank_no = (TextView) itemView.findViewById(R.id.tv_bank_no);
            img_delete = (ImageView) itemView.findViewById(R.id.img_delete);
        }
    }
}
