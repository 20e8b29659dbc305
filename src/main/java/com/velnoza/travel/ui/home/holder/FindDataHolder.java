/*
 * Shows one scenic-spot card in the find list and opens a web detail page when the card is tapped.
 * The constructor looks up the five child views once and installs the click handler. bindData
 * fills those views from the adapter's item at the given position. The tap looks the item up again
 * through getAdapterPosition at click time rather than keeping the bound item, so a recycled
 * holder opens the entry it currently shows.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.adapter.FindAdapter;
import com.velnoza.travel.ui.home.chain.AdvanceH5Activity;
import com.velnoza.travel.ui.home.model.FindInfo;

public class FindDataHolder extends BaseFindHolder {
    private final TextView tvCity;
    private final TextView tvScroe;
    private final TextView tvName;
    private final TextView tvInfo;
    private final ImageView ivCover;

    public FindDataHolder(View itemView, FindAdapter adapter) {
        super(itemView, adapter);
        tvCity = (TextView) itemView.findViewById(R.id.tv_city_find_data_item);
        tvScroe = (TextView) itemView.findViewById(R.id.tv_score_find_data_item);
        tvName = (TextView) itemView.findViewById(R.id.tv_name_find_data_item);
        tvInfo = (TextView) itemView.findViewById(R.id.tv_info_find_data_item);
        ivCover = (ImageView) itemView.findViewById(R.id.iv_cover_find_data_item);

        itemView.setOnClickListener(view -> {
            String url = "http://app.travel.example/jd/#/scenicSpotDetail?scenicSpotId=";

            // getAdapterPosition is read when the tap happens, not when the holder is bound; if no
            // item comes back for that position the tap does nothing.
            FindInfo info = mAdapter.getItemData(getAdapterPosition());
            if (info != null) {
                Intent intentAsk = new Intent(mAdapter.mAct, AdvanceH5Activity.class);
                intentAsk.putExtra("title", info.getSpotName());
                // The detail address is the fixed base followed by the spot id and an empty
                // recommendId parameter, so a spot id of 42 ends the address with
                // "scenicSpotId=42&recommendId=".
                url =    url  + info.getSpotId() + "&recommendId=";
                intentAsk.putExtra("url", url);
                intentAsk.putExtra("isNeedRightIcon", true);
                // The spot id is also sent on its own as a string, alongside the full address and
                // the title, so the opened screen need not parse it out of the address.
                intentAsk.putExtra("scenicSpotId", String.valueOf(info.getSpotId()));
                mAdapter.mAct.startActivity(intentAsk);
            }
        });
    }

    @Override public void bindData(int position) {
        FindInfo info = mAdapter.getItemData(position);

        // The cover address is the shared picture prefix joined directly to the item's background
        // path, with no separator added here.
        GlideUtils.loadCustomeImg(ivCover, Constants.Api.ossPicPre + info.getSpotBackgroup());
        tvName.setText(info.getSpotName());
        // Province and city are joined with a hyphen, so province "A" and city "B" show as "A-B".
        tvCity.setText(String.format("%s-%s", info.getProvinceName(), info.getCityName()));
        // %s prints the score through String.valueOf whatever its type, then appends a fixed unit
        // character.
        tvScroe.setText(String.format("%s分", info.getSumAverageScore()));
        tvInfo.setText(info.getIntroduce() + "\n");
    }
}
