/*
 * Binds OrderDetailActivity's view fields and click handlers to a view tree with Butter Knife, and
 * later releases them. The constructor looks up each id under a root view, casts the view to the
 * field's type and assigns it to the activity. The lookup throws if any id is missing or has the
 * wrong type. Six clickable views get a debouncing listener that forwards to the activity's
 * onViewClicked, and they are kept in fields so unbind can detach them. unbind clears every field
 * and listener. It works once; a second call throws.
 */
package com.velnoza.travel.ui.my.chain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnoza.travel.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and later calls use that as the
   * already-cleared signal.
   */
  private OrderDetailActivity target;

  /**
   * These keep only the views that got click listeners, so unbind can remove exactly those
   * listeners without looking them up again.
   */
  private View llFeeDetailView;
  private View tvContinuePayView;
  private View tvRePayView;
  private View moveInfoTvView;
  private View lvWaitGoView;
  private View tvCommentView;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set or
   * the required lookups throw.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Lookups run in the order written, and the first
   * missing view stops binding with an exception.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // The quoted string is only the description used in the error message if the id is absent or
    // the cast fails.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvBuyNumsAdult = Utils.findRequiredViewAsType(source, R.id.tv_buy_nums_adult, "field 'mTvBuyNumsAdult'", TextView.class);
    target.mTvBuyNumsChildren = Utils.findRequiredViewAsType(source, R.id.tv_buy_nums_children, "field 'mTvBuyNumsChildren'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvGoTime = Utils.findRequiredViewAsType(source, R.id.tv_go_time, "field 'mTvGoTime'", TextView.class);
    target.mTvStatueDate = Utils.findRequiredViewAsType(source, R.id.tv_statue_date, "field 'mTvStatueDate'", TextView.class);
    target.mTvGoback = Utils.findRequiredViewAsType(source, R.id.tv_goback, "field 'mTvGoback'", TextView.class);
    target.mRvTravelers = Utils.findRequiredViewAsType(source, R.id.rv_travelers, "field 'mRvTravelers'", RecyclerView.class);
    target.mTvComPerson = Utils.findRequiredViewAsType(source, R.id.tv_com_person, "field 'mTvComPerson'", TextView.class);
    target.mTvComPhone = Utils.findRequiredViewAsType(source, R.id.tv_com_phone, "field 'mTvComPhone'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'mTvStartCity'", TextView.class);
    target.mTvTranspoartMoney = Utils.findRequiredViewAsType(source, R.id.tv_transpoart_money, "field 'mTvTranspoartMoney'", TextView.class);
    target.mDiscountLl = Utils.findRequiredViewAsType(source, R.id.discount_ll, "field 'mDiscountLl'", LinearLayout.class);
    target.mTvRoomMoney = Utils.findRequiredViewAsType(source, R.id.tv_room_money, "field 'mTvRoomMoney'", TextView.class);
    target.mLvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'mLvData'", LinearLayout.class);
    target.mLlTax = Utils.findRequiredViewAsType(source, R.id.ll_tax, "field 'mLlTax'", LinearLayout.class);
    // Clickable views are found once as a plain View, then cast for the field. The same instance
    // serves as both field and listener host. The description names both the field and the method
    // so a failure reports both.
    View view = Utils.findRequiredView(source, R.id.ll_fee_detail, "field 'mLvFeeDetail' and method 'onViewClicked'");
    target.mLvFeeDetail = Utils.castView(view, R.id.ll_fee_detail, "field 'mLvFeeDetail'", LinearLayout.class);
    llFeeDetailView = view;
    // Butter Knife's DebouncingOnClickListener drops a repeat click that arrives before it
    // re-enables itself on the main thread. All six listeners call the same onViewClicked with the
    // tapped view, so the activity must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
    target.mTvKeyPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_key_paymoney, "field 'mTvKeyPaymoney'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mRlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'mRlStatus'", RelativeLayout.class);
    // The local view is reused for each clickable id; its value is copied into the matching field
    // before the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.tv_continue_pay, "field 'mTvContinuePay' and method 'onViewClicked'");
    target.mTvContinuePay = Utils.castView(view, R.id.tv_continue_pay, "field 'mTvContinuePay'", TextView.class);
    tvContinuePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_pay, "field 'mTvRePay' and method 'onViewClicked'");
    target.mTvRePay = Utils.castView(view, R.id.tv_re_pay, "field 'mTvRePay'", TextView.class);
    tvRePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_info_tv, "field 'mTvMoveInfo' and method 'onViewClicked'");
    target.mTvMoveInfo = Utils.castView(view, R.id.move_info_tv, "field 'mTvMoveInfo'", TextView.class);
    moveInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_wait_go, "field 'mLvWaitGo' and method 'onViewClicked'");
    target.mLvWaitGo = Utils.castView(view, R.id.lv_wait_go, "field 'mLvWaitGo'", LinearLayout.class);
    lvWaitGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field lookups resume here between the clickable ones; their order does not affect the
    // result except which missing id is reported first.
    target.rvAddservel = Utils.findRequiredViewAsType(source, R.id.rv_addservel, "field 'rvAddservel'", RecyclerView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These invoice, room, service and discount containers get no listeners, so unbind only nulls
    // them.
    target.ll_invoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    target.ll_room = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'll_room'", LinearLayout.class);
    target.ll_add_service = Utils.findRequiredViewAsType(source, R.id.ll_add_service, "field 'll_add_service'", LinearLayout.class);
    target.ll_other_start = Utils.findRequiredViewAsType(source, R.id.ll_other_start, "field 'll_other_start'", LinearLayout.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.ll_has_invoice = Utils.findRequiredViewAsType(source, R.id.ll_has_invoice, "field 'll_has_invoice'", LinearLayout.class);
    target.ll_invoice_money = Utils.findRequiredViewAsType(source, R.id.ll_invoice_money, "field 'll_invoice_money'", LinearLayout.class);
    target.tv_no_invoice = Utils.findRequiredViewAsType(source, R.id.tv_no_invoice, "field 'tv_no_invoice'", TextView.class);
    target.tv_invoice_type = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tv_invoice_type'", TextView.class);
    target.tv_invoice_head = Utils.findRequiredViewAsType(source, R.id.tv_invoice_head, "field 'tv_invoice_head'", TextView.class);
    target.tv_invoice_tax = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax, "field 'tv_invoice_tax'", TextView.class);
    target.tv_invoice_content = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tv_invoice_content'", TextView.class);
    target.tv_invoice_way = Utils.findRequiredViewAsType(source, R.id.tv_invoice_way, "field 'tv_invoice_way'", TextView.class);
    target.tv_invoice_phone = Utils.findRequiredViewAsType(source, R.id.tv_invoice_phone, "field 'tv_invoice_phone'", TextView.class);
    target.tv_invoice_address = Utils.findRequiredViewAsType(source, R.id.tv_invoice_address, "field 'tv_invoice_address'", TextView.class);
    target.tv_invoice_type_receive = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type_receive, "field 'tv_invoice_type_receive'", TextView.class);
    target.rv_discount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rv_discount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws IllegalStateException instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding gives up its reference first; the local copy is used to clear the activity's
    // fields.
    this.target = null;

    // Drops the activity's references to every bound view, so any use of these fields after unbind
    // meets null.
    target.mTvState = null;
    target.mTvOrderNo = null;
    target.mTvTime = null;
    target.mLinearLayout = null;
    target.mTvMoney = null;
    target.mTvStartDate = null;
    target.mTvBuyNumsAdult = null;
    target.mTvBuyNumsChildren = null;
    target.mTvProductName = null;
    target.mTvGoTime = null;
    target.mTvStatueDate = null;
    target.mTvGoback = null;
    target.mRvTravelers = null;
    target.mTvComPerson = null;
    target.mTvComPhone = null;
    target.mTvEmail = null;
    target.mTvStartCity = null;
    target.mTvTranspoartMoney = null;
    target.mDiscountLl = null;
    target.mTvRoomMoney = null;
    target.mLvData = null;
    target.mLlTax = null;
    target.mLvFeeDetail = null;
    target.mScrollview = null;
    target.mTvKeyPaymoney = null;
    target.mTvPayTime = null;
    target.mRlStatus = null;
    target.mTvContinuePay = null;
    target.mTvRePay = null;
    target.mTvMoveInfo = null;
    target.mLvWaitGo = null;
    target.rvAddservel = null;
    target.tvRoomNum = null;
    target.tvComment = null;
    target.ll_invoice = null;
    target.ll_room = null;
    target.ll_add_service = null;
    target.ll_other_start = null;
    target.ll_discount = null;
    target.ll_has_invoice = null;
    target.ll_invoice_money = null;
    target.tv_no_invoice = null;
    target.tv_invoice_type = null;
    target.tv_invoice_head = null;
    target.tv_invoice_tax = null;
    target.tv_invoice_content = null;
    target.tv_invoice_way = null;
    target.tv_invoice_phone = null;
    target.tv_invoice_address = null;
    target.tv_invoice_type_receive = null;
    target.rv_discount = null;

    // Each listener captured the final target parameter. Removing it drops the views' path back to
    // the activity, and nulling the field drops the binding's hold on the view.
    llFeeDetailView.setOnClickListener(null);
    llFeeDetailView = null;
    tvContinuePayView.setOnClickListener(null);
    tvContinuePayView = null;
    tvRePayView.setOnClickListener(null);
    tvRePayView = null;
    moveInfoTvView.setOnClickListener(null);
    moveInfoTvView = null;
    lvWaitGoView.setOnClickListener(null);
    lvWaitGoView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
