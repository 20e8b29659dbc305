/*
 * Runs a two-step payment flow. The first step is a full-screen bottom dialog that shows the
 * amount and a numeric keypad for the payment password. The second is a list dialog of the entries
 * in bankCard, where the user picks the payment method. Tapping a row stores its index in
 * payposition and rebuilds the password dialog, except for the wallet row, which hands the amounts
 * to DialogGiftMoney2. When input finishes, its hash is compared with pws, and on a match the
 * MakeOrder callback for the chosen method runs. The host should call setMakeOrder and setPws
 * before init or init2, because without makeOrder the close and back icons do nothing and an empty
 * pws blocks every payment.
 */
package com.velnoza.travel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.WalletInfoModel;
import com.velnoza.travel.widget.keyboard.Keyboard;
import com.velnoza.travel.widget.keyboard.PayEditText;

/**
 * Every showPayDialog or showBankListDialog call builds a new Dialog, so payposition and
 * giftSelectType are the state that carries a choice from one to the other.
 */
public class PayAndBankSelectDialog3 {
    private TextView tvPayWay;
    /**
     * Labels for the twelve keypad cells in grid order; the empty label at index 9 is the blank
     * cell that the key listener ignores.
     */
    String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};
    Activity context;
    /**
     * Index of the row last tapped in the method list. The pay dialog reads 0 as the gift card
     * path, but only when giftSelectType is set, 1 as WeChat Pay and 2 as Alipay, so the meaning
     * follows the order of bankCard's entries.
     */
    private int payposition = 0;
    private Dialog bottomDialog;
    public WalletInfoModel.DataBean dataBean;
    /**
     * These card amounts are kept as text and are only forwarded to DialogGiftMoney2 when the
     * wallet row is picked; paymoney is also shown in the pay dialog with the yuan sign appended.
     */
    String play_card_money = "0";
    String bussness_card_money = "0";
    String totle_card_money = "0";
    String paymoney = "0";

    public void setDataBean(WalletInfoModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public boolean isSupportGiftCard() {
        return isSupportGiftCard;
    }

    public void setSupportGiftCard(boolean supportGiftCard) {
        isSupportGiftCard = supportGiftCard;
    }

    public boolean isSupportGiftCard = false;

    public void setMakeOrder(MakeOrder makeOrder) {
        this.makeOrder = makeOrder;
    }

    MakeOrder makeOrder;


    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public void setPlay_card_money(String play_card_money) {
        this.play_card_money = play_card_money;
    }

    public void setBussness_card_money(String bussness_card_money) {
        this.bussness_card_money = bussness_card_money;
    }

    public void setTotle_card_money(String totle_card_money) {
        this.totle_card_money = totle_card_money;
    }

    /**
     * Input is hashed before it is compared with this field, so it must hold the hashed form of
     * the password; getPws maps null to an empty string.
     */
    public String pws;

    public String getPws() {
        return pws == null ? "" : pws;
    }

    public void setPws(String pws) {
        this.pws = pws;
    }

    public PayAndBankSelectDialog3(Activity context, BankCardListModel bankCard) {
        this.context = context;
        this.bankCard = bankCard;
    }

    public void init() {
        showPayDialog();
    }

    WalletInfoModel.DataBean.GiftInfoBean giftSelectType;

    /**
     * Shows the pay dialog with a gift card type preselected; while payposition is 0, the label
     * shows that card type's name and a matching password calls giftPay with it.
     */
    public void init2(WalletInfoModel.DataBean.GiftInfoBean paytype) {
        giftSelectType = paytype;
        showPayDialog();
    }

    private void showPayDialog() {
        // Not cancelable, so the back key does not close it; the close-icon confirmation, the
        // method label or a completed payment are what dismiss it.
        bottomDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        bottomDialog.setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rechange, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the content to the screen's full pixel width and height, and the window is
        // anchored to the bottom.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        Keyboard Keyboard_pay = (Keyboard) contentView.findViewById(R.id.Keyboard_pay);
        PayEditText payEditText = (PayEditText) contentView.findViewById(R.id.PayEditText_pay);
        ImageView imgclose = (ImageView) contentView.findViewById(R.id.img_close);
        TextView tv_paymoney = (TextView) contentView.findViewById(R.id.tv_paymoney);
        tv_paymoney.setText(paymoney + "元");
        tvPayWay = (TextView) contentView.findViewById(R.id.tv_payway);
        tvPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this dialog before opening the list; a row tap or the list's back icon
                // later builds a fresh pay dialog.
                bottomDialog.dismiss();
                showBankListDialog();
            }
        });
        // Example: after tapping row 2, the rebuilt dialog reads 2 here and shows the Alipay
        // label. With payposition 0 but no giftSelectType, or with any index above 2, the prompt
        // to choose a method is shown instead.
        if (payposition == 0 && giftSelectType != null) {
            tvPayWay.setText(giftSelectType.getCardTypeName());
        } else if (payposition == 1) {
            tvPayWay.setText("微信支付");
        } else if (payposition == 2) {
            tvPayWay.setText("支付宝支付");
        } else {
            tvPayWay.setText("请选择支付方式");
        }
        imgclose.setOnClickListener(mOnClickListener);
        Keyboard_pay.setKeyboardKeys(KEY);
        Keyboard_pay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                //0~8为数字键，9为空白键，10为数字0，11为删除键
                if (position == 11) {
                    payEditText.remove();
                } else if (position == 9) {
                } else {
                    payEditText.add(value);
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pwsStr1) {
                // TextUtils.isEmpty covers both null and empty, so a host that never called setPws
                // gets the setup hint and no payment is attempted.
                if (TextUtils.isEmpty(pws)) {
                    Toast.makeText(context, "还没配置支付密码，请前往钱包页面配置", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The typed digits are hashed with Md5Utils.encryptH and compared by string
                // equality, so pws must hold the same hash of the password.
                String pwsStr = Md5Utils.encryptH(pwsStr1);
                if (pws.equals(pwsStr)) {
                    // Clearing on every match means the entry starts empty if the dialog stays
                    // open below.
                    payEditText.clearpws();
                    if (payposition == 0 && giftSelectType == null) {
                        Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        payEditText.clearpws();
                    } else {
                        // Exactly one MakeOrder callback runs per matching entry; makeOrder is
                        // used here without a null check, so setMakeOrder must have been called
                        // first.
                        if (payposition == 0 && giftSelectType != null) {
                            makeOrder.giftPay(giftSelectType);

                        } else if (payposition == 2) {
                            makeOrder.aliPay();

                        } else if (payposition == 1) {
                            makeOrder.weixinPay();

                        } else {
                            Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                            // Returns before dismissing, so an index above 2 leaves the dialog
                            // open for another choice.
                            return;
                        }
                        // Reached only after one of the three payment callbacks has run.
                        bottomDialog.dismiss();
                    }
                } else {

                    Toast.makeText(context, "支付密码错误", Toast.LENGTH_SHORT).show();
                    payEditText.clearpws();
                }
            }
        });

        bottomDialog.show();
    }

    BankCardListModel bankCard;

    public void showBankListDialog() {
        // Builds a new list dialog on each call and reassigns BankbottomDialog, which both the row
        // click and the back icon dismiss.
        BankbottomDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        BankbottomDialog.setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bakcardlist, null);
        BankbottomDialog.setContentView(contentView);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.tv_bank_list);
        ImageView back_iv = (ImageView) contentView.findViewById(R.id.back_iv);
        back_iv.setOnClickListener(mOnClickListener2);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BankCardAdapter());
        BankbottomDialog.show();
    }

    class BankCardHolder extends RecyclerView.ViewHolder {

        private ImageView img_logo;
        private final TextView tv_bankname;

        public BankCardHolder(View itemView) {
            super(itemView);
            img_logo = (ImageView) itemView.findViewById(R.id.img_logo);
            tv_bankname = (TextView) itemView.findViewById(R.id.tv_bankname);
        }
    }

    class BankCardAdapter extends RecyclerView.Adapter<BankCardHolder> {

        @Override
        public BankCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_bankcard_list, parent, false);
            return new BankCardHolder(view);
        }

        @Override
        public void onBindViewHolder(final BankCardHolder holder, final int positions) {
            // Four known names use bundled icons; any other entry loads its logo remotely by
            // prefixing getBankLogo with a fixed image host.
            holder.tv_bankname.setText(bankCard.getData().get(positions).getBankName());
            if (bankCard.getData().get(positions).getBankName().equals("支付宝")) {
                holder.img_logo.setImageResource(R.mipmap.ic_type_alipay_bg);
            } else if (bankCard.getData().get(positions).getBankName().equals("微信")) {
                holder.img_logo.setImageResource(R.mipmap.ic_login_wechat_bg);
            } else if (bankCard.getData().get(positions).getBankName().equals("云付通")) {
                holder.img_logo.setImageResource(R.mipmap.ic_type_cloud_bg);
            } else if (bankCard.getData().get(positions).getBankName().equals("我的钱包")) {
                holder.img_logo.setImageResource(R.mipmap.ic_type_balance_bg);
            } else
                GlideUtils.loadCustomeImg(holder.img_logo, "http://img-cdn.example/" + bankCard.getData().get(positions).getBankLogo());
            // Only the name text is clickable, not the whole row.
            holder.tv_bankname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position becomes the payment choice, so each index means
                    // whatever method sits at that place in bankCard's data.
                    payposition = positions;
                    BankbottomDialog.dismiss();
                    // The wallet row is matched by its displayed name, not its position. It passes
                    // this instance and the stored amounts to DialogGiftMoney2 instead of
                    // reopening the pay dialog here.
                    if ("我的钱包".equals(holder.tv_bankname.getText().toString())) {
                        DialogGiftMoney2 dialogGiftMoney = new DialogGiftMoney2(context, PayAndBankSelectDialog3.this);
                        dialogGiftMoney.setDataBean(dataBean);
                        dialogGiftMoney.setPlay_card_money(play_card_money);
                        dialogGiftMoney.setBussness_card_money(bussness_card_money);
                        dialogGiftMoney.setTotle_card_money(totle_card_money);
                        dialogGiftMoney.setPaymoney(paymoney);
                        dialogGiftMoney.setSupportGiftCard(isSupportGiftCard);
                        dialogGiftMoney.setCanceledOnTouchOutside(false);
                        dialogGiftMoney.setCancelable(false);
                        dialogGiftMoney.show();
                    } else {
                        showPayDialog();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return bankCard.getData().size();
        }
    }

    private Dialog BankbottomDialog;

    /**
     * Close-icon handler: asks for confirmation and reports canclePay before dismissing the pay
     * dialog only if the user confirms; with no makeOrder set, the tap does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (makeOrder != null) {
                NiUBaiBankDialog niUBaiBankDialog = new NiUBaiBankDialog(context);
                niUBaiBankDialog.setTitles("温馨提示！");
                niUBaiBankDialog.setContennt("确定不去下单了？");
                niUBaiBankDialog.setrightOnClick("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        niUBaiBankDialog.dismiss();
                        makeOrder.canclePay();
                        bottomDialog.dismiss();
                    }
                });
                niUBaiBankDialog.setleftOnClick("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        niUBaiBankDialog.dismiss();
                    }
                });
                niUBaiBankDialog.show();
            }
        }
    };

    /**
     * Back icon of the method list: returns to a rebuilt pay dialog that keeps the previous
     * payposition; it is ignored when makeOrder is unset.
     */
    private View.OnClickListener mOnClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (makeOrder != null) {
                BankbottomDialog.dismiss();
                showPayDialog();
            }
        }
    };

    /**
     * Callbacks the host implements; this class calls weixinPay, aliPay or giftPay after a
     * matching password and canclePay after a confirmed close.
     */
    public interface MakeOrder {
        void yunPay();

        void weixinPay();

        void aliPay();

        void canclePay();

        void giftPay(WalletInfoModel.DataBean.GiftInfoBean obj);
    }
}
