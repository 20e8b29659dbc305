/*
 * Shows a bottom-sheet payment dialog with a custom numeric keypad and a second sheet listing
 * payment entries from a BankCardListModel. The two sheets replace each other: tapping the pay-way
 * label dismisses the pay sheet and opens the list, and picking a row or pressing back dismisses
 * the list and rebuilds the pay sheet. The selected row index lives in payposition and is shared
 * by both sheets. When the keypad fills the PayEditText, the entered password is hashed and
 * compared with pws, and on a match one MakeOrder callback is chosen by payposition.
 */
package com.velnoza.travel.widget;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velnoza.travel.widget.keyboard.Keyboard;
import com.velnoza.travel.widget.keyboard.PayEditText;

public class PayAndBankSelectDialog {

    /**
     * Receives the payment callbacks. It must be set before a correct password is entered, because
     * the input-finished handler calls it without a null check.
     */
    MakeOrder makeOrder;

    /**
     * Both dialogs are rebuilt from scratch each time they are shown, so these fields always point
     * at the most recently created instance.
     */
    private Dialog bottomDialog;
    private Dialog BankbottomDialog;

    public void setMakeOrder(MakeOrder makeOrder) {
        this.makeOrder = makeOrder;
    }
    Activity context;
    BankCardListModel bankCard;

    /**
     * bankCard supplies the list rows and the name shown on the pay-way label; its data list is
     * read again on every show and bind.
     */
    public PayAndBankSelectDialog(Activity context, BankCardListModel bankCard) {

        this.context = context;
        this.bankCard = bankCard;
    }

    /**
     * Expected password in the form produced by Md5Utils.encryptH, because the entered digits are
     * hashed before comparison.
     */
    public String pws;

    /**
     * Maps null to an empty string for callers; the password check below reads the field directly.
     */
    public String getPws() {
        return pws == null ? "" : pws;
    }

    public void setPws(String pws) {
        this.pws = pws;
    }

    public void init() {
        showPayDialog();
    }

    private TextView tvPayWay;
    /**
     * Index into bankCard.getData() for the chosen entry; it starts at 0 so the first entry is
     * preselected, and a tap in the list overwrites it.
     */
    private int payposition = 0;


    /**
     * Each call inflates a new layout and dialog, so the label, keypad and listeners always
     * reflect the current payposition.
     */
    private void showPayDialog() {

        bottomDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        bottomDialog.setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_rechange, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Sizing to the display's pixel width and height makes the sheet fill the screen; bottom
        // gravity anchors it to the bottom edge.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);

        Keyboard Keyboard_pay = (Keyboard) contentView.findViewById(R.id.Keyboard_pay);
        final PayEditText payEditText = (PayEditText) contentView.findViewById(R.id.PayEditText_pay);
        ImageView imgclose = (ImageView) contentView.findViewById(R.id.img_close);
        bottomDialog.onBackPressed();
        tvPayWay = (TextView) contentView.findViewById(R.id.tv_payway);
        tvPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay sheet is closed before the list opens so only one sheet is visible;
                // returning from the list builds a fresh pay sheet.
                bottomDialog.dismiss();
                showBankListDialog();
            }
        });
        // Reads the name at payposition, so the data list must hold at least payposition + 1
        // entries; an empty list fails here on the first show.
        if (payposition != -1) {
            tvPayWay.setText(bankCard.getData().get(payposition).getBankName());
        }
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        Keyboard_pay.setKeyboardKeys(KEY);
        Keyboard_pay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // key 11 deletes the last digit, key 9 is the blank key
                if (position == 11) {
                    payEditText.remove();
                } else if (position != 9) {
                    payEditText.add(value);
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {

                // The typed digits are hashed so they can be compared with pws in the same form.
                String pws1 = Md5Utils.encryptH(password);

                if (PayAndBankSelectDialog.this.pws.equals(pws1)) {
                    // The field is cleared before dispatch so a reopened sheet starts empty.
                    payEditText.clearpws();
                    // Index mapping here is 0 to yunPay, 1 to aliPay and 2 to weixinPay; any other
                    // index, for example 3, calls no callback but still dismisses the sheet.
                    if (payposition == 0) {
                        makeOrder.yunPay();
                    } else if (payposition == 2) {
                        makeOrder.weixinPay();
                    } else if (payposition == 1) {
                        makeOrder.aliPay();
                    }
                    bottomDialog.dismiss();
                } else {
                    // On a mismatch the sheet stays open and the field is cleared so the user can
                    // type the password again.
                    Toast.makeText(context, "支付密码错误", Toast.LENGTH_SHORT).show();
                    payEditText.clearpws();
                }
            }
        });
        bottomDialog.show();
    }



    public void showBankListDialog() {

        BankbottomDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        BankbottomDialog.setCancelable(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bakcardlist, null);
        BankbottomDialog.setContentView(contentView);

        ImageView back_iv = (ImageView) contentView.findViewById(R.id.back_iv);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.tv_bank_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is attached on every show, so the rows reflect the current contents of
        // bankCard.
        recyclerView.setAdapter(new BankCardAdapter());
        BankbottomDialog.show();
        back_iv.setOnClickListener(mOnClickListener2);
    }


    class BankCardHolder extends RecyclerView.ViewHolder {

        private final TextView tv_bankname;
        private ImageView img_logo;

        public BankCardHolder(View itemView) {
            super(itemView);
            img_logo = (ImageView) itemView.findViewById(R.id.img_logo);
            tv_bankname = (TextView) itemView.findViewById(R.id.tv_bankname);
        }
    }

    class BankCardAdapter extends RecyclerView.Adapter<BankCardHolder> {

        @Override
        public BankCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bankcard_list, parent, false);
            BankCardHolder viewHolder = new BankCardHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BankCardHolder holder, final int positions) {
            holder.tv_bankname.setText(bankCard.getData().get(positions).getBankName());
            // Four fixed names use bundled icons; every other entry loads its logo from the remote
            // base path joined with getBankLogo().
            if (bankCard.getData().get(positions).getBankName().equals("支付宝")) {
                holder.img_logo.setImageResource(R.mipmap.ic_type_alipay_bg);
            } else if (bankCard.getData().get(positions).getBankName().equals("微信")) {
                holder.img_logo.setImageResource(R.mipmap.ic_login_wechat_bg);
            } else if (bankCard.getData().get(positions).getBankName().equals("云付通")) {
                holder.img_logo.setImageResource(R.mipmap.ic_type_cloud_bg);
            } else if (bankCard.getData().get(positions).getBankName().equals("我的钱包")) {
                holder.img_logo.setImageResource(R.mipmap.ic_type_balance_bg);
            } else {
                GlideUtils.loadCustomeImg(holder.img_logo, "http://oss.example/" + bankCard.getData().get(positions).getBankLogo());
            }

            holder.tv_bankname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped index is stored before the pay sheet is rebuilt, so its label
                    // shows the name at the new index.
                    payposition = positions;
                    BankbottomDialog.dismiss();
                    showPayDialog();
                }
            });
        }

        @Override
        public int getItemCount() {
            return bankCard.getData().size();
        }
    }

    /**
     * Twelve keys laid out three per row; a key's index here equals the position passed to
     * onKeyClick, so index 9 is the empty key and index 11 is the delete key.
     */
    String[] KEY = {"1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", "<<"};


    /**
     * Back arrow on the list sheet; when makeOrder is null the tap is ignored and the list stays
     * open.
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
     * Callbacks the host implements to start the actual payment once the password has matched.
     */
    public interface MakeOrder {
        void aliPay();

        void weixinPay();

        void yunPay();

    }
}
