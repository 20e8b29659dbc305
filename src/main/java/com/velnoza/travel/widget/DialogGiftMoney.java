/*
 * Lets the user pick one payment source from a list of gift cards plus an appended cash row, then
 * hands the choice back to the calling PayAndBankSelectDialog2. Before the dialog is shown, the
 * caller supplies the card data, the cash total, the amount to pay and whether gift cards are
 * accepted, because onCreate reads all of them when it builds the list. The chosen row is tracked
 * by each bean's isselect flag and by selectdata; the adapter's checkbox listener updates both and
 * the confirm button reads them. Confirming calls predialog.init2 with the chosen bean, while the
 * back key calls predialog.init.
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
import com.velnoza.travel.ui.my.model.GiftCardList;

public class DialogGiftMoney extends Dialog {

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
     * Used as the cash row's balance and as the amount shown in tv_current_money_value, so it must
     * be set before onCreate.
     */
    public void setTotle_card_money(String totle_card_money) {
        this.totle_card_money = totle_card_money;
    }

    /**
     * Kept as text and parsed with Double.valueOf each time a row is bound. With the default "0",
     * no non-negative balance falls below it.
     */
    public void setPaymoney(String paymoney) {

        this.paymoney = paymoney;
    }

    private RelativeLayout rl_v1;
    private RelativeLayout rl_v2;
    private RelativeLayout rl_v3;

    private boolean isSelect;
    PayAndBankSelectDialog2 predialog;
    private boolean isSupportGiftCard;

    public boolean isSupportGiftCard() {
        return isSupportGiftCard;
    }

    public void setSupportGiftCard(boolean supportGiftCard) {
        isSupportGiftCard = supportGiftCard;
    }

    public DialogGiftMoney(@NonNull Context context, PayAndBankSelectDialog2 predialog) {

        super(context);
        this.context = context;
        this.predialog = predialog;
    }

    public GiftCardList.DataBean dataBean;

    /**
     * Must be set before the dialog is shown, since onCreate reads its card list.
     */
    public void setDataBean(GiftCardList.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Returns false as soon as any row carries card type -1, the marker given to the cash row, so
     * onCreate appends that row only once. For example, types 3 and 5 give true; once a -1 row is
     * present, the result is false.
     */
    public boolean isAdd() {
        boolean isno = true;
        for (int i = 0; i < dataBean.getGiftCardList().size(); i++) {
            if (dataBean.getGiftCardList().get(i).getCardTypeId() == -1) {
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

        if (isAdd()) {
            GiftCardList.DataBean.GiftCardListBean giftCardListBean = new GiftCardList.DataBean.GiftCardListBean();
            giftCardListBean.setBalance(totle_card_money);
            giftCardListBean.setCardTypeName("现金金额");
            giftCardListBean.setIsselect(false);
            giftCardListBean.setCardTypeId(-1);
            dataBean.getGiftCardList().add(giftCardListBean);
        }

        // Every row, the cash row included, starts unselected each time the dialog is created, so
        // an earlier choice does not carry over.
        for (int i = 0; i < dataBean.getGiftCardList().size(); i++) {
            dataBean.getGiftCardList().get(i).setIsselect(false);
        }
        giftAdapte.setNewData(dataBean.getGiftCardList());

        tv_current_money_value = findViewById(R.id.tv_current_money_value);
        tv_current_money_value.setText(String.format("¥%s", totle_card_money));

        judgeMoney(totle_card_money);


        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each flagged row dismisses the dialog and passes selectdata back. Checking a row
                // unflags all others, so at most one row is flagged; while isSelect stays false,
                // the prompt below is shown.
                for (int i = 0; i < giftAdapte.getData().size(); i++) {
                    if (giftAdapte.getData().get(i).isselect()) {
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


    GiftCardList.DataBean.GiftCardListBean selectdata;
    private GiftAdapte giftAdapte;

    class GiftAdapte extends BaseQuickAdapter<GiftCardList.DataBean.GiftCardListBean, BaseViewHolder> {
        public int selectPositon = -1;

        public GiftAdapte() {
            super(R.layout.item_wallet_gift);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final GiftCardList.DataBean.GiftCardListBean item) {
            helper.setText(R.id.tv_play_card, "" + item.getCardTypeName());
            // An empty balance shows as ¥0.00 without calling DoubleUtils; any other balance shows
            // ¥ followed by whatever deal100SaveTwo returns.
            helper.setText(R.id.tv_play_card_value, TextUtils.isEmpty(item.getBalance()) ? "¥0.00" : String.format("¥%s", DoubleUtils.deal100SaveTwo(item.getBalance())));
            final AppCompatCheckBox checkBox = helper.getView(R.id.ck_play_card);
            // A row whose converted balance is below the amount to pay turns grey and its box
            // becomes unclickable. For example, 30.00 against paymoney 45 gives 30 < 45, so the
            // row is grey, while 50.00 stays red and clickable.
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
                // When gift cards are not accepted, this overrides the balance result: the cash
                // row (type -1) is red and clickable even if its balance is short, and every card
                // is grey and unclickable whatever its balance.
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
            if (item.isselect()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            // Checking a row stores it in selectdata and flags only the row at this holder's
            // adapter position, which lines up with the data index while the adapter has no
            // header. notifyDataSetChanged then rebinds every row so the other boxes show
            // unchecked; those rebinds set the state with the listener removed, so no cascade of
            // callbacks follows.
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
                        // Unchecking clears only this row; the others are already unflagged, so no
                        // rebind is needed.
                        selectdata = null;
                        item.setIsselect(false);
                    }

                }

            });
        }

    }


    @Override
    public void onBackPressed() {
        // After the default back handling, the dialog is dismissed and control returns to the
        // previous dialog through init rather than init2.
        super.onBackPressed();
        dismiss();
        predialog.init();
    }
}
