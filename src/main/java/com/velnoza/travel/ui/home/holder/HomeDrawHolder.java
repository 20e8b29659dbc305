/*
 * Binds one themed block of the home list: a wide banner image with title, price and subtitle,
 * followed by up to three product thumbnails. setData fills every view through the base holder's
 * chained setters. It puts the style id on the banner container and a product id on each product
 * slot as view tags. Taps on the banner and on the products go to listeners that the adapter
 * supplies. Both listeners are read from the adapter at click time, so a listener registered after
 * the holder was built still receives taps.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.javon.packetrecyclerview.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.model.HomeDrawDetailModel;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.TDevice;
import com.velnoza.travel.ui.home.adapter.HomeAdapter;

public class HomeDrawHolder extends BaseViewHolder<HomeDrawDetailModel.DataBean> {

    /**
     * Source of the title and goods listeners; it may be null, and every click path checks it
     * before use.
     */
    private HomeAdapter adapter;

    /**
     * One listener shared by all three product slots; each slot tells the receiver which product
     * was tapped through its view tag.
     */
    private View.OnClickListener mItemGoodsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (adapter != null && adapter.getOnItemGoodsListener() != null) {
                adapter.getOnItemGoodsListener().onClick(view);
            }
        }
    };

    public HomeDrawHolder(Context mContext, View mItemView, HomeAdapter mAdapter) {
        super(mContext, mItemView);
        adapter = mAdapter;
    }

    @Override
    public void setData(HomeDrawDetailModel.DataBean mData) {
        // The banner keeps a 2.53:1 aspect ratio: a 1080 px wide screen gives 1080 / 2.53 ≈ 426.9,
        // and the cast below truncates it to 426 px.
        double mHeight = TDevice.getScreenWidth(getContext()) / 2.53;
        // The price tag shows only when the amount is non-empty, and the subtitle hides when the
        // English name is empty. The banner is loaded at full screen width by the computed height
        // and center-cropped, with a background-colored placeholder. The style id goes on the
        // container as its tag, so the title listener can tell which block was tapped.
        setText(R.id.tv_home_draw_title_item, mData.getName())
                .setText(R.id.tv_home_draw_price_item, mData.getAmount())
                .setVisible(R.id.tv_home_draw_price_tag_item, !TextUtils.isEmpty(mData.getAmount()))
                .setText(R.id.tv_home_draw_subtitle_item, mData.getEnglishName())
                .setVisible(R.id.tv_home_draw_subtitle_item, !TextUtils.isEmpty(mData.getEnglishName()))
                .setImageUrl(R.id.sdv_home_draw_item,
                        Glide.with(getContext())
                                .load("http://img.travel.example/files/upload/style/" + mData.getPath())
                                .placeholder(R.color.window_background_color)
                                .override(TDevice.getScreenWidth(getContext()), (int) mHeight)
                                .centerCrop())
                .setTag(R.id.rl_home_draw_item, mData.getStyleId())
                .setOnClickListener(R.id.rl_home_draw_item, view -> {
                    // The title listener is fetched from the adapter when the tap happens, not
                    // captured at bind time.
                    if (adapter != null && adapter.getOnItemTitleListener() != null) {
                        adapter.getOnItemTitleListener().onClick(view);
                    }
                });
        // The layout depends on the product count. With 0 products the whole product row is
        // hidden. With 1 to 3 products, that many slots are filled and the rest are passed to
        // setInVisible. No case matches a count above 3, so these views keep whatever the previous
        // bind left in them.
        switch (mData.getProductList().size()) {
            case 0:
                setVisible(R.id.ll_home_draw_item_container, false);
                break;
            // Each filled slot gets a square thumbnail one third of the screen width (360×360 on a
            // 1080 px screen), a name, a price prefixed with ¥, the product id as its tag, and the
            // shared goods listener.
            case 1:
                setVisible(R.id.ll_home_draw_item_container, true)
                        .setVisible(R.id.ll_home_draw_detail_1, true)
                        .setInVisible(R.id.ll_home_draw_detail_2, true)
                        .setInVisible(R.id.ll_home_draw_detail_3, true)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_1,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3, TDevice.getScreenWidth(getContext()) / 3,
                                        "http://img.travel.example/files/upload/product/" + mData.getProductList().get(0).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_1, mData.getProductList().get(0).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_1, "¥" + mData.getProductList().get(0).getPrice())
                        .setTag(R.id.ll_home_draw_detail_1, mData.getProductList().get(0).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_1, mItemGoodsListener);
                break;
            // Same steps as the single-product case, for the first two products.
            case 2:
                setVisible(R.id.ll_home_draw_item_container, true)
                        .setVisible(R.id.ll_home_draw_detail_1, true)
                        .setVisible(R.id.ll_home_draw_detail_2, true)
                        .setInVisible(R.id.ll_home_draw_detail_3, true)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_1,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3, TDevice.getScreenWidth(getContext()) / 3,
                                        "http://img.travel.example/files/upload/product/" + mData.getProductList().get(0).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_1, mData.getProductList().get(0).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_1, "¥" + mData.getProductList().get(0).getPrice())
                        .setTag(R.id.ll_home_draw_detail_1, mData.getProductList().get(0).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_1, mItemGoodsListener)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_2,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3, TDevice.getScreenWidth(getContext()) / 3,
                                        "http://img.travel.example/files/upload/product/" + mData.getProductList().get(1).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_2, mData.getProductList().get(1).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_2, "¥" + mData.getProductList().get(1).getPrice())
                        .setTag(R.id.ll_home_draw_detail_2, mData.getProductList().get(1).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_2, mItemGoodsListener);
                break;
            // All three slots are shown and filled, from list indices 0, 1 and 2.
            case 3:
                setVisible(R.id.ll_home_draw_item_container, true)
                        .setVisible(R.id.ll_home_draw_detail_1, true)
                        .setVisible(R.id.ll_home_draw_detail_2, true)
                        .setVisible(R.id.ll_home_draw_detail_3, true)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_1,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3, TDevice.getScreenWidth(getContext()) / 3,
                                        "http://img.travel.example/files/upload/product/" + mData.getProductList().get(0).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_1, mData.getProductList().get(0).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_1, "¥" + mData.getProductList().get(0).getPrice())
                        .setTag(R.id.ll_home_draw_detail_1, mData.getProductList().get(0).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_1, mItemGoodsListener)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_2,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3, TDevice.getScreenWidth(getContext()) / 3,
                                        "http://img.travel.example/files/upload/product/" + mData.getProductList().get(1).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_2, mData.getProductList().get(1).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_2, "¥" + mData.getProductList().get(1).getPrice())
                        .setTag(R.id.ll_home_draw_detail_2, mData.getProductList().get(1).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_2, mItemGoodsListener)
                        .setImageUrl(R.id.sdv_home_draw_detail_item_3,
                                GlideUtils.loadHolderImg(getContext(),
                                        TDevice.getScreenWidth(getContext()) / 3, TDevice.getScreenWidth(getContext()) / 3,
                                        "http://img.travel.example/files/upload/product/" + mData.getProductList().get(2).getLogo()))
                        .setText(R.id.tv_home_draw_detail_name_item_3, mData.getProductList().get(2).getProductName())
                        .setText(R.id.tv_home_draw_detail_price_item_3, "¥" + mData.getProductList().get(2).getPrice())
                        .setTag(R.id.ll_home_draw_detail_3, mData.getProductList().get(2).getProductId())
                        .setOnClickListener(R.id.ll_home_draw_detail_3, mItemGoodsListener);
                break;
        }
    }
}
