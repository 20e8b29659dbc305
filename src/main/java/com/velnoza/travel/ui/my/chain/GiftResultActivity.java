/*
 * Shows the result of a gift card payment, chosen by the "type" extra that instance puts on the
 * launching intent. init binds the views and, for PAYSUCCESS or PAYFAILD, sets the matching image,
 * message and button text. The button acts on the same value: on success it opens the order list
 * and leaves; on failure it only leaves. Any other type keeps the layout's own contents, and the
 * button then does nothing.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;

public class GiftResultActivity extends BaseAct {


  public static int PAYSUCCESS = 1;

  public static int PAYFAILD = 2;


  public int type = 0;
  @BindView(R.id.img_pic)
  ImageView imgPic;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.tv_pay)
  TextView tvPay;

  @Override
  protected int getContentLayout() {
    return R.layout.activity_giftcard_result;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    ButterKnife.bind(this);
    setstatueColor(R.color.white);
    setTitle("订单支付");
    setBarLeftIcon(R.mipmap.login_back);
    // A missing extra gives 0, which matches neither constant.
    type =getIntent().getIntExtra("type",0);
    $(R.id.iv_custom_toolbar_left).setOnClickListener(this);
    if (type==PAYSUCCESS)
    {
      imgPic.setImageResource(R.mipmap.ic_refer_succeed_bg);
      tvTip.setText("支付成功");
      tvPay.setText("查看订单");
    }
    if (type==PAYFAILD)
    {
      imgPic.setImageResource(R.mipmap.ic_refer_failure_bg);
      tvTip.setText("支付失败");
      tvPay.setText("重新支付");
    }
  }


  /**
   * Callers pass PAYSUCCESS or PAYFAILD as type; this value decides both the display and the
   * button's action.
   */
  public static void instance(Context content,int type) {
    Intent intent = new Intent(content, GiftResultActivity.class);
    intent.putExtra("type",type);
    content.startActivity(intent);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.iv_custom_toolbar_left) {
      goBack();
    }
  }

  @OnClick(R.id.tv_pay)
  public void onViewClicked() {
    if (type==PAYSUCCESS)
    {
        // Opens the order list before leaving, so the user lands there instead of on the previous
        // screen.
        showActivity(aty,MyOrderListActivity.class);
        goBack();
    }
    if (type==PAYFAILD)
    {
         goBack();
    }
  }
}
