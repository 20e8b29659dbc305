/*
 * Binds search-result cards, choosing the layout by the item's type: type 2 hides price and sales
 * details and shows destination city and address. Every other type shows review score, sales count
 * and start city. Each card then gets up to three label tags and a cover image. The whole card
 * carries its item as a tag, and its click is passed to the listener set through
 * setOnItemContentListener.
 */
package com.velnoza.travel.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.my.model.SearchProductModel;

public class SearchResultAdapter extends BaseQuickAdapter<SearchProductModel.DataBean, BaseViewHolder> {
    public View.OnClickListener getOnItemContentListener() {
        return onItemContentListener;
    }

    public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
        this.onItemContentListener = onItemContentListener;
    }

    public View.OnClickListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(View.OnClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    private View.OnClickListener onItemContentListener;
    private View.OnClickListener onItemListener;

    /**
     * The Context argument is not kept; convert uses the base adapter's own mContext.
     */
    public SearchResultAdapter(Context mContext) {
        super(R.layout.search_result_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchProductModel.DataBean item) {
        int type = item.getTypes();
        helper.setText(R.id.type_des_tv, TextUtils.isEmpty(item.getCategory()) ? "" : item.getCategory());
        // A type 2 item with no category gets the fallback label 景点 instead of an empty one.
        if (type == 2 && TextUtils.isEmpty(item.getCategory())) {
            helper.setText(R.id.type_des_tv, "景点");
        }
        helper.setText(R.id.name_tv, item.getName() + "");
        String from = "";
        if (type == 2) {
            // setVisible(false) makes these views invisible while keeping their space, while
            // setGone(true) shows the address line.
            helper.setVisible(R.id.price_des_tv, false);
            helper.setVisible(R.id.tv_qi_tip_search_item, false);
            helper.setVisible(R.id.tv_money_tip_search_item, false);
            helper.setVisible(R.id.sales_tv, false);
            helper.setVisible(R.id.price_tv, false);
            helper.setGone(R.id.tv_city_search_result_item, true);
            helper.setText(R.id.tv_from_search_result_item, item.getDestinationCity());
            helper.setText(R.id.tv_city_search_result_item, item.getAddress());
        } else {
            helper.setVisible(R.id.price_des_tv, true);
            helper.setVisible(R.id.tv_qi_tip_search_item, true);
            helper.setVisible(R.id.tv_money_tip_search_item, true);
            helper.setVisible(R.id.sales_tv, true);
            helper.setVisible(R.id.price_tv, true);

            // An empty review still yields the text "分", so the score slot is never left blank.
            helper.setText(R.id.price_des_tv, String.format("%s分", TextUtils.isEmpty(item.getReview())?"":item.getReview()));

            helper.setText(R.id.sales_tv, String.format("销售量：%s", item.getSaleCount()));
            // The start city is placed before 等地出发, so "Hangzhou" becomes "Hangzhou等地出发".
            from = String.format("%s等地出发", item.getStartCity());
            helper.setText(R.id.tv_from_search_result_item, from);
            helper.setGone(R.id.tv_city_search_result_item, false);
        }
        // Price text is written for every type, including type 2 where its view was hidden above.
        helper.setText(R.id.price_tv, DoubleUtils.deal100SaveTwo(item.getPrice()));
        // All three label views are first removed from layout, because a reused holder may still
        // show labels from an earlier item. For example, two labels then make flags 1 and 2
        // visible and leave flag 3 gone.
        helper.setGone(R.id.flag_tv1, false);
        helper.setGone(R.id.flag_tv2, false);
        helper.setGone(R.id.flag_tv3, false);
        if (item.getLabelName() != null) {
            if (item.getLabelName().size() > 0) {
                helper.setVisible(R.id.flag_tv1, true);
                helper.setText(R.id.flag_tv1, item.getLabelName().get(0) + "");
            }
            if (item.getLabelName().size() > 1) {
                helper.setVisible(R.id.flag_tv2, true);
                helper.setText(R.id.flag_tv2, item.getLabelName().get(1) + "");
            }
            if (item.getLabelName().size() > 2) {
                helper.setVisible(R.id.flag_tv3, true);
                helper.setText(R.id.flag_tv3, item.getLabelName().get(2) + "");
            }
        }
        // The image path is appended to Constants.Api.ossPicPre to build the full image address.
        GlideUtils.DrawableTransformCop(mContext,helper.getView(R.id.type_iv),Constants.Api.ossPicPre + item.getImage(), 8, false, false, false, false);
        // Storing the item as the card's tag lets the outer listener read the clicked DataBean
        // back with view.getTag().
        helper.setTag(R.id.ad_ll,item);
        helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);

    }
    /**
     * Forwards card clicks to the listener set by the owner, looked up at click time, and does
     * nothing when it is null.
     */
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
           if(getOnItemContentListener() != null){
               getOnItemContentListener().onClick(view);
           }
        }
    };
}
