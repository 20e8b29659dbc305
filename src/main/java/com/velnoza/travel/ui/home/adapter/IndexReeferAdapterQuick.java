/*
 * Renders product cards into item_index_reffer_layout rows through BaseQuickAdapter's convert.
 * Each card shows a name, a line with the shape and departure city, a formatted price, a subtitle,
 * a row of label views and a photo loaded with GlideUtils. The product is stored as the tag of
 * ad_ll. Clicks there pass through mItemContentListener to the listener set by
 * setOnItemContentListener, which can read the product from v.getTag().
 */
package com.velnoza.travel.ui.home.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.model.HomeProductModel;

public class IndexReeferAdapterQuick extends BaseQuickAdapter<HomeProductModel.DataBean, BaseViewHolder> {

  private View.OnClickListener onItemContentListener;

  public View.OnClickListener getOnItemContentListener() {
    return onItemContentListener;
  }

  public void setOnItemContentListener(View.OnClickListener onItemContentListener) {
    this.onItemContentListener = onItemContentListener;
  }

  private View.OnClickListener onItemListener;

  public View.OnClickListener getOnItemListener() {
    return onItemListener;
  }

  public void setOnItemListener(View.OnClickListener onItemListener) {
    this.onItemListener = onItemListener;
  }

  public IndexReeferAdapterQuick() {
    super(R.layout.item_index_reffer_layout);
  }

  @Override protected void convert(BaseViewHolder helper, HomeProductModel.DataBean item) {
    // The default description is the shape label from switchType followed by the start city with a
    // departure suffix. The check at the end of this method may replace it.
    helper.setText(R.id.reffer_name_tv, item.getSellerProductName());
    helper.setText(R.id.reffer_des_tv,
        String.format("%s | %s等地出发", switchType(item.getProductShape()), item.getStartCity()));
    // The price is turned into a String with String.valueOf before DoubleUtils.dealAmount formats
    // it.
    helper.setText(R.id.reffer_num_tv, DoubleUtils.dealAmount(String.valueOf(item.getSellPrice())));
    helper.setText(R.id.reffer_sub_title_tv, item.getProductThemeRemark() + "");

    LinearLayout labels = (LinearLayout) helper.getView(R.id.ll_flags);
    // Rows are recycled, so the container is cleared before new labels are added. Without
    // removeAllViews, a reused row would keep the previous product's labels ahead of the new ones.
    // An empty label list hides the container.
    if (item.getProductLable().size() > 0) {
      Log.d(TAG, "convert: " + helper.getOldPosition());
      labels.setVisibility(View.VISIBLE);
      labels.removeAllViews();
      for (int i = 0; i < item.getProductLable().size(); i++) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.index_label_item_layout, null, false);
        TextView flagTv = (TextView) v.findViewById(R.id.flag_tv);
        // Each label element is cast to CharSequence, so the list must hold strings or other
        // CharSequence values, or the cast throws ClassCastException.
        flagTv.setText((CharSequence) item.getProductLable().get(i));
        labels.addView(v);
      }
    } else {
      labels.setVisibility(View.GONE);
    }
    GlideUtils.DrawableTransformCop(mContext, helper.getView(R.id.iv_reffer),
        Constants.Api.ossPicPre + item.getProductPhoto(), 8, false, false, false, false);
    helper.setTag(R.id.ad_ll, item);
    helper.getView(R.id.ad_ll).setOnClickListener(mItemContentListener);
    // Category 6 or a missing start city overwrites the description with the local-join suffix.
    // For example, shape "2" with an empty city gives the free-travel label, then " | ", then no
    // city, then the suffix.
    if (item.getProductCatId() == 6 || TextUtils.isEmpty(item.getStartCity())) {
      helper.setText(R.id.reffer_des_tv,
          String.format("%s | %s当地参团", switchType(item.getProductShape()),
              TextUtils.isEmpty(item.getStartCity()) ? "" : item.getStartCity()));
    }
  }

  /**
   * Maps shape codes "1" and "2" to their two tour labels. Any other code gives an empty string,
   * so the description then begins with " | ".
   */
  private String switchType(String invoiceType) {
    String name = "";
    switch (invoiceType) {
      case "1":
        name = "跟团游";
        break;
      case "2":
        name = "自由行";
        break;
    }
    return name;
  }

  private View.OnClickListener mItemContentListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      if (getOnItemContentListener() != null) {
        getOnItemContentListener().onClick(v);
      }
    }
  };
}
