/*
 * Shows a category's coupons in one of two modes picked by type: the user's received coupons, or
 * coupons that can be claimed. On every onResume the list gets a fresh adapter with an empty-state
 * view and reloads from the server for catId. setType and setCatId must therefore be called before
 * the fragment resumes, and onResume relies on init having set up recyclerContent. In claim mode
 * each row is drawn as claimed, as isReceiveOver "1", or as available. Tapping claim calls
 * receiveCoupon, which needs a login, marks the coupon claimed in the adapter data, and restyles
 * the row if it still shows that coupon.
 */
package com.velnoza.travel.ui.my.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.my.adapter.CouponAdapter;
import com.velnoza.travel.ui.my.chain.CouponActivity;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.CouponModel;
import com.velnoza.travel.ui.my.model.ReceiveCouponModel;

import java.util.HashMap;
import java.util.List;

public class CouponFragment extends BaseFra  {

    private static final String TAG = "CouponFragment";
    private RecyclerView recyclerContent;
    private CouponAdapter couponAdapter;
    private ReceiveCouponAdapter receiveCouponAdapter;

    /**
     * Category id sent as the catId parameter of both list requests.
     */
    public String catId;

    /**
     * Compared with CouponActivity.MyCoupon to choose between the received list and the claimable
     * list.
     */
    public int type;

    public CouponFragment() {
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type == CouponActivity.MyCoupon) {
            Log.d(TAG, "setUserVisibleHint: my");
            // A new adapter is built on each resume, so returning to the fragment drops the old
            // rows and shows the empty view until the reload answers.
            couponAdapter = new CouponAdapter();
            View viewLay = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty, null);
            couponAdapter.setEmptyView(viewLay);
            recyclerContent.setAdapter(couponAdapter);
            concessionCenter(catId);
        } else {
            receiveCouponAdapter = new ReceiveCouponAdapter();
            View viewLay = LayoutInflater.from(getActivity()).inflate(R.layout.view_state_empty, null);
            receiveCouponAdapter.setEmptyView(viewLay);
            recyclerContent.setAdapter(receiveCouponAdapter);
            concessionCenter2(catId);
            Log.d(TAG, "setUserVisibleHint: center");
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        recyclerContent = (RecyclerView) loadingPageView.
                findViewById(R.id.recycler_content);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getActivity()) );
        recyclerContent.setHasFixedSize(true);

    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Renders claimable coupons. Row styling checks isReceive before isReceiveOver, so a coupon
     * with both set to "1" is drawn as claimed.
     */
    class ReceiveCouponAdapter extends BaseQuickAdapter<ReceiveCouponModel.DataBean, BaseViewHolder> {

        public ReceiveCouponAdapter() {
            super(R.layout.item_coupon);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ReceiveCouponModel.DataBean item) {

            // Amount and threshold are formatted by DoubleUtils.deal100SaveTwo. limitType "0"
            // shows "无门槛"; any other value shows "满…可用" with the limit amount.
            helper.setText(R.id.tv_money_value, DoubleUtils.deal100SaveTwo(item.getAmount()));
            if (item.getLimitType().equals("0")) {
                helper.setText(R.id.tv_money_condition, "无门槛");
            } else {
                helper.setText(R.id.tv_money_condition, "满" + DoubleUtils.deal100SaveTwo(item.getLimitAmount()) + "可用");
            }
            // Claimed rows are greyed by setdata without changing the image. They keep a disabled
            // "已领取" label visible and hide the image view.
            if ("1".equals(item.getIsReceive())) {
                setdata(helper, -1);
                helper.setText(R.id.tv_use, "已领取")
                        .setBackgroundRes(R.id.tv_use, R.drawable.user_drawable2);

                helper.getView(R.id.tv_use).setEnabled(false);
                helper.setVisible(R.id.tv_use, true);

                helper.setVisible(R.id.img_type, false);

            } else if (item.getIsReceiveOver() != null && item.getIsReceiveOver().equals("1")) {
                // Rows with isReceiveOver "1" are greyed, hide the claim button and show the grab
                // image.
                setdata(helper, R.mipmap.ic_coupons_grab_bg);
            } else {
                // a row recycled from a claimed or sold-out coupon gets its available look back
                helper.setText(R.id.tv_use, "领取").setBackgroundRes(R.id.tv_use, 0)
                        .setGone(R.id.tv_use, true).setGone(R.id.img_type, false);
                helper.getView(R.id.tv_use).setEnabled(true);
                helper.getView(R.id.lv_showll).setBackgroundResource(R.drawable.coupon_drawable);
                helper.getView(R.id.lv_showll).setEnabled(true);
                // Undoes the #ff999999 grey that setdata puts on these five text views.
                for (int id : new int[]{R.id.tv_money_title, R.id.tv_money_value, R.id.tv_money_condition, R.id.tv_cosume_name, R.id.tv_cosume_time}) {
                    helper.setTextColor(id, getResources().getColor(R.color.text_color_1));
                }
            }
            helper.setText(R.id.tv_cosume_name, item.getCouponName());
            // effectiveType "0" shows a day count starting from the claim, and "1" shows the
            // template end date. Any other value leaves the time text as it was set before.
            if (item.getEffectiveType().equals("0")) {
                helper.setText(R.id.tv_cosume_time, String.format("自领取后%s天内有效", TextUtils.isEmpty(item.getEffectiveDay()) ? "" : item.getEffectiveDay()));
            } else if (item.getEffectiveType().equals("1")) {
                helper.setText(R.id.tv_cosume_time, String.format("%s到期", TextUtils.isEmpty(item.getTemplateEndTime()) ? "" : item.getTemplateEndTime()));
            }

            // Tags the row with its coupon id, so the asynchronous claim callback can tell whether
            // this holder has since been rebound to another coupon.
            helper.itemView.setTag(R.id.tv_use, item.getId());
            helper.getView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiveCoupon(helper, R.mipmap.ic_coupons_employ_bg, item.getId());
                }
            });


        }
    }

    /**
     * Loads the user's received coupons for the category and replaces CouponAdapter's rows with
     * them.
     */
    public void concessionCenter(String catId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("catId", catId);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getMyReceiveCoupon(hashMap), new CallBack<CouponModel>() {
            @Override
            public void onResponse(CouponModel data) {
                couponAdapter.setNewData((List) data.getData());
            }
        });
    }


    /**
     * Greys a row: hides the claim button, shows img_type, swaps to the disabled background and
     * sets all five texts to #ff999999. A resid of -1 keeps the image view's current picture; any
     * other id replaces it.
     */
    public void setdata(BaseViewHolder helper, int resid) {
        Log.d(TAG, "setdata: 66");
        helper.getView(R.id.tv_use).setVisibility(View.GONE);
        helper.getView(R.id.img_type).setVisibility(View.VISIBLE);
        ImageView iv = helper.getView(R.id.img_type);
        helper.getView(R.id.lv_showll).setBackgroundResource(R.drawable.coupon_disable_drawable);
        helper.getView(R.id.lv_showll).setEnabled(false);

        helper.setTextColor(R.id.tv_money_title, Color.parseColor("#ff999999"));
        helper.setTextColor(R.id.tv_money_value, Color.parseColor("#ff999999"));
        helper.setTextColor(R.id.tv_money_condition, Color.parseColor("#ff999999"));

        helper.setTextColor(R.id.tv_cosume_name, Color.parseColor("#ff999999"));
        helper.setTextColor(R.id.tv_cosume_time, Color.parseColor("#ff999999"));

        if (resid != -1) {
            iv.setImageResource(resid);
        }

    }


    /**
     * Loads claimable coupons for the category into ReceiveCouponAdapter, replacing its rows.
     */
    public void concessionCenter2(String catId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("catId", catId);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().concessionCenter(hashMap), new CallBack<ReceiveCouponModel>() {
            @Override
            public void onResponse(ReceiveCouponModel data) {
                receiveCouponAdapter.setNewData((List) data.getData());
            }
        });
    }


    public void receiveCoupon(final BaseViewHolder helper, final int resid, final String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Without the islogin flag the login screen opens and no request is sent.
        if (!SPCache.getBoolean("islogin", false)) {
            showActivity(getActivity(), LoginActivity2.class);
        } else {
            hashMap.put("token", SPCache.getString("token", ""));
            hashMap.put("discountId", id);
            HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().receiveCoupon(hashMap), new CallBack<ComModel>() {
                @Override
                public void onResponse(ComModel data) {
                    // The server message is shown for every response code, but only code 1 changes
                    // the data or the row.
                    Toast.makeText(getActivity(), "" + data.getMsg(), Toast.LENGTH_SHORT).show();

                    if (data.getCode() == 1) {
                        // Every item with this id is marked claimed in the adapter data, so a
                        // later rebind through convert draws it as claimed.
                        for (ReceiveCouponModel.DataBean d : receiveCouponAdapter.getData()) {
                            if (d.getId() != null && d.getId().equals(id)) d.setIsReceive("1");
                        }
                        // If the holder now carries another coupon's tag, its row is left alone;
                        // the data change above still covers this coupon.
                        if (id == null || !id.equals(helper.itemView.getTag(R.id.tv_use))) {
                            return;
                        }

                        // Applies the same claimed look that convert uses for isReceive "1".
                        setdata(helper, -1);
                        helper.setText(R.id.tv_use, "已领取")
                                .setBackgroundRes(R.id.tv_use, R.drawable.user_drawable2);
                        helper.getView(R.id.tv_use).setEnabled(false);
                        helper.setVisible(R.id.tv_use, true);
                        helper.setVisible(R.id.img_type, false);
                    }
                }
            });
        }
    }

}
