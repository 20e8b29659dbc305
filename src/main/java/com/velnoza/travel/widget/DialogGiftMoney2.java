/*
 * Presents the wallet's gift cards plus an appended cash row as payment choices and reports the
 * one picked to the calling PayAndBankSelectDialog3. Before the dialog is shown, the caller fills
 * in the wallet data, the cash total, the amount due and the gift-card flag through the setters,
 * since onCreate reads them while building the list. Selection is held in each bean's isselect
 * flag and in selectdata; the checkbox listener writes both and the confirm button reads them.
 * Confirming passes the chosen bean to predialog.init2, while the back key calls predialog.init.
 */
package com.velnoza.travel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.ui.my.model.WalletInfoModel;

public class DialogGiftMoney2 extends Dialog {

    private TextView tv_tip;
    private TextView tv_current_money;
    private AppCompatCheckBox ck_current_money;
    private TextView tv_play_card;
    private AppCompatCheckBox ck_play_card;
    private TextView tv_bussiness_card;
    private AppCompatCheckBox ck_bussiness_card;

    private TextView tv_current_money_value;
    private TextView tv_play_card_value;
    private TextView tv_bussiness_card_value;
    private TextView tv_sure;
    private AppCompatCheckBox compatCheckBox;
    int type = 0;
    int pay_type = 0;

    Context context;

    public void setPlay_card_money(String play_card_money) {
        this.play_card_money = play_card_money;
    }

    public void setBussness_card_money(String bussness_card_money) {
        this.bussness_card_money = bussness_card_money;
    }

    /**
     * Becomes the cash row's balance and the text of tv_current_money_value, so it must be set
     * before onCreate runs.
     */
    public void setTotle_card_money(String totle_card_money) {
        this.totle_card_money = totle_card_money;
    }

    /**
     * Parsed with Double.valueOf whenever a row is bound. The default "0" lets every non-negative
     * balance pass the check.
     */
    public void setPaymoney(String paymoney) {

        this.paymoney = paymoney;
    }

    private RelativeLayout rl_v1;
    private RelativeLayout rl_v2;
    private RelativeLayout rl_v3;

    private boolean isSelect;
    PayAndBankSelectDialog3 predialog;
    private boolean isSupportGiftCard;

    public boolean isSupportGiftCard() {
        return isSupportGiftCard;
    }

    public void setSupportGiftCard(boolean supportGiftCard) {
        isSupportGiftCard = supportGiftCard;
    }

    public DialogGiftMoney2(@NonNull Context context, PayAndBankSelectDialog3 predialog) {

        super(context);
        this.context = context;
        this.predialog = predialog;
    }

    public WalletInfoModel.DataBean dataBean;

    /**
     * Must be set before the dialog is shown, because onCreate reads getGiftInfo from it.
     */
    public void setDataBean(WalletInfoModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Returns false on the first row whose card type is -1, the cash row's marker, so the cash row
     * is appended at most once. For example, types 2 and 4 give true; once a -1 row exists, the
     * result is false.
     */
    public boolean isAdd() {
        boolean isno = true;
        for (int i = 0; i < dataBean.getGiftInfo().size(); i++) {
            if (dataBean.getGiftInfo().get(i).getCardTypeId() == -1) {
                isno = false;
                return isno;
            }
        }
        return isno;
    }

    String play_card_money = "0";
    String bussness_card_money = "0";
    String totle_card_money = "0";
    String paymoney = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_gift_money);
        RecyclerView recyclerView = findViewById(R.id.re_gift_pay);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        giftAdapte = new GiftAdapte();
        recyclerView.setAdapter(giftAdapte);

        // The cash row uses the full cash total as its balance, so the same balance check in
        // convert applies to it.
        if (isAdd()) {
            WalletInfoModel.DataBean.GiftInfoBean giftCardListBean = new WalletInfoModel.DataBean.GiftInfoBean();
            giftCardListBean.setBalance(totle_card_money);
            giftCardListBean.setCardTypeName("现金金额");
            giftCardListBean.setIsselect(false);
            giftCardListBean.setCardTypeId(-1);
            dataBean.getGiftInfo().add(giftCardListBean);
        }

        // All rows are unflagged on every creation, so the dialog always opens with nothing
        // chosen.
        for (int i = 0; i < dataBean.getGiftInfo().size(); i++) {
            dataBean.getGiftInfo().get(i).setIsselect(false);
        }
        giftAdapte.setNewData(dataBean.getGiftInfo());

        tv_current_money_value = findViewById(R.id.tv_current_money_value);
        tv_current_money_value.setText(String.format("¥%s", totle_card_money));

        judgeMoney(totle_card_money);


        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each flagged row dismisses the dialog and sends selectdata back. Only one row
                // can be flagged at a time, and while isSelect is false the prompt below appears.
                for (int i = 0; i < giftAdapte.getData().size(); i++) {
                    if (giftAdapte.getData().get(i).isIsselect()) {
                        dismiss();
                        predialog.init2(selectdata);
                        isSelect = true;
                    }
                }
                if (!isSelect)

                    Toast.makeText(context, "请选择付款方式", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void judgeMoney(String totle_card_money) {

    }


    WalletInfoModel.DataBean.GiftInfoBean selectdata;

    private GiftAdapte giftAdapte;

    class GiftAdapte extends BaseQuickAdapter<WalletInfoModel.DataBean.GiftInfoBean, BaseViewHolder> {
        public int selectPositon = -1;

        public GiftAdapte() {
            super(R.layout.item_wallet_gift);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final WalletInfoModel.DataBean.GiftInfoBean item) {
            helper.setText(R.id.tv_play_card, "" + item.getCardTypeName());
            // An empty balance shows as ¥0.00; otherwise, the text after ¥ is the result of
            // deal100SaveTwo.
            helper.setText(R.id.tv_play_card_value, TextUtils.isEmpty(item.getBalance()) ? "¥0.00" : String.format("¥%s", DoubleUtils.deal100SaveTwo(item.getBalance())));
            final AppCompatCheckBox checkBox = helper.getView(R.id.ck_play_card);
            // A converted balance smaller than the amount due greys the row and blocks its box.
            // For example, 12.50 against paymoney 20 gives 12.5 < 20, so the row is grey, while
            // 20.00 is not less and stays red and clickable.
            if (item.getBalance() != null && Double.valueOf(DoubleUtils.deal100SaveTwo(item.getBalance())) < Double.valueOf(paymoney)) {
                helper.setTextColor(R.id.tv_play_card, Color.parseColor("#666666"));
                helper.setTextColor(R.id.tv_play_card_value, Color.parseColor("#666666"));
                checkBox.setClickable(false);
            } else {
                helper.setTextColor(R.id.tv_play_card, Color.parseColor("#f44336"));
                helper.setTextColor(R.id.tv_play_card_value, Color.parseColor("#f44336"));
                checkBox.setClickable(true);
            }

            /**
             * 特殊处理商家不支持礼品卡的支付方式，如果是木有选择现金支付，则置灰。
             */
            if (!isSupportGiftCard) {
                // When gift cards are not accepted, this overrides the balance check: the type -1
                // cash row is red and clickable regardless of its balance, and all card rows are
                // grey and unclickable.
                if (item.getCardTypeId() == -1) {
                    helper.setTextColor(R.id.tv_play_card, Color.parseColor("#f44336"));
                    helper.setTextColor(R.id.tv_play_card_value, Color.parseColor("#f44336"));
                    checkBox.setClickable(true);
                } else {
                    helper.setTextColor(R.id.tv_play_card, Color.parseColor("#666666"));
                    helper.setTextColor(R.id.tv_play_card_value, Color.parseColor("#666666"));
                    checkBox.setClickable(false);
                }

            }
            // drop the listener of the recycled view before restoring the checked state
            checkBox.setOnCheckedChangeListener(null);
            if (item.isIsselect()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // A check stores the bean in selectdata and flags only the row whose adapter position
            // equals its data index, which holds while no header is added. notifyDataSetChanged
            // then rebinds every row; because binding removes the listener first, the other boxes
            // uncheck without firing this callback.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        type = 1;
                        selectdata = item;
                        Log.d(TAG, "onCheckedChanged: 666" + selectdata);

                        for (int i = 0; i < getData().size(); i++) {
                            if (helper.getAdapterPosition() == i) {
                                getData().get(i).setIsselect(true);
                            } else {
                                getData().get(i).setIsselect(false);
                            }
                        }

                        notifyDataSetChanged();

                    } else {
                        // An uncheck clears just this row, since the others are already unflagged.
                        selectdata = null;
                        item.setIsselect(false);
                    }

                }

            });
        }

    }


    @Override
    public void onBackPressed() {
        // Following default back handling, the dialog is dismissed and the previous dialog is
        // resumed through init instead of init2.
        super.onBackPressed();
        dismiss();
        predialog.init();
    }

}
