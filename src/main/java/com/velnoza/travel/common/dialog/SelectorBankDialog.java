/*
 * Shows the bank cards passed to setListBank in a vertical list inside a dialog and reports the
 * tapped card to the registered OnBankSelectListener. initView builds the RecyclerView and wires
 * the back and add buttons. The inner adapter reads mListBank directly, so the list must be set
 * before the dialog lays out its rows. Selecting a card leaves the dialog open, while the back
 * button dismisses it and the add button opens AddBankCardActivity and then dismisses.
 */
package com.velnoza.travel.common.dialog;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.my.chain.AddBankCardActivity;
import com.velnoza.travel.ui.my.model.BankCardListModel;

import java.util.List;

public class SelectorBankDialog extends BaseDialog implements View.OnClickListener {
    private BankAdapter mBankAdapter;
    private List<BankCardListModel.DataBean> mListBank;
    private OnBankSelectListener onBankSelectListener;

    /**
     * Stores the reference, not a copy, and does not notify the adapter, so set the list before
     * showing the dialog or a change will not appear until the rows are rebound.
     */
    public void setListBank(List<BankCardListModel.DataBean> listBank) {
        this.mListBank = listBank;
    }

    @Override
    protected int setContentId() {
        return R.layout.dialog_select_bank;
    }

    @Override
    protected void initView() {
        RecyclerView rvBank = (RecyclerView) findView(R.id.rv_select_bank_dialog);
        rvBank.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBankAdapter = new BankAdapter();
        rvBank.setAdapter(mBankAdapter);

        findView(R.id.iv_back_select_bank_dialog).setOnClickListener(this);
        findView(R.id.ll_add_select_bank_dialog).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_select_bank_dialog:
                dismiss();
                break;
            case R.id.ll_add_select_bank_dialog: {
                Intent intent = new Intent(getActivity(), AddBankCardActivity.class);
                startActivity(intent);
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    public void setOnBankSelectListener(OnBankSelectListener onBankSelectListener) {
        this.onBankSelectListener = onBankSelectListener;
    }

    /**
     * Receives the card behind the tapped row; the dialog stays open, so the caller decides
     * whether to dismiss it.
     */
    public interface OnBankSelectListener {
        void onSelect(BankCardListModel.DataBean bank);
    }

    private class BankAdapter extends RecyclerView.Adapter<BankAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dialog_select_bank_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            // Throws if setListBank was never called, because mListBank is then null.
            return mListBank.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            private ImageView ivBankIcon;
            private TextView tvBankInfo;

            private Holder(View itemView) {
                super(itemView);
                ivBankIcon = (ImageView) itemView.findViewById(R.id.iv_bank_icon);
                tvBankInfo = (TextView) itemView.findViewById(R.id.tv_bank_info);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition gives the row's current index, so the right card is
                        // picked even after the holder has been reused for another position.
                        BankCardListModel.DataBean info = mListBank.get(getAdapterPosition());
                        if (onBankSelectListener != null) {
                            onBankSelectListener.onSelect(info);
                        }
                    }
                });
            }

            private void bind(int position) {
                BankCardListModel.DataBean info = mListBank.get(position);
                String bankNum = info.getBankNum();
                // Keeps only the last four digits, e.g. "12345678" gives "5678"; a number shorter
                // than four characters makes substring throw.
                String lastNumber = bankNum.substring(bankNum.length() - 4);
                // Produces text such as "bank name-储蓄卡 (5678)".
                tvBankInfo.setText(String.format("%s-%s (%s)"
                        , info.getBankName(), "储蓄卡", lastNumber));
                // The logo field holds a path relative to the shared image prefix, so the prefix
                // is added before loading.
                GlideUtils.loadCustomeImg(ivBankIcon, Constants.Api.ossPicPre + info.getBankLogo());
            }
        }
    }
}
