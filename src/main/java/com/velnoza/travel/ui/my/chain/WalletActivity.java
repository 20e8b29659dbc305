/*
 * Shows the user's wallet: gift-card and cash balances, plus a horizontally swiped carousel of
 * bound bank cards with entry points to add or delete a card, pay settings, a help page and
 * balance details. init sets up the toolbar and seeds the cash text from the locally stored user
 * record, and every onResume then fetches the card list and balances from the server.
 * searchCardList chooses between the carousel and the add-card image and, when cards exist, hands
 * the response to initrecycle, which rebuilds the adapter, snap behaviour and indicator. Deleting
 * a card goes through a confirm dialog, then a payment-password dialog, then bankcardel, whose
 * success runs the same two fetches again.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.Md5Utils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.my.adapter.BannerAdapter;
import com.velnoza.travel.ui.my.model.BankCardListModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.ui.my.model.PicketBlance;
import com.velnoza.travel.ui.my.model.UserInfo;
import com.velnoza.travel.ui.my.model.WalletInfoModel;
import com.velnoza.travel.widget.NiUBaiBankDialog;
import com.velnoza.travel.widget.PayDialog;
import com.velnoza.travel.widget.keyboard.PayEditText;
import com.velnoza.travel.widget.recyclebander.BannerIndicator;
import com.velnoza.travel.widget.recyclebander.SmoothLinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WalletActivity extends BaseAct {
    @BindView(R.id.tv_key_money)
    TextView tvKeyMoney;
    @BindView(R.id.tv_giftblance)
    TextView tvGiftblance;
    @BindView(R.id.tv_key_currentmoney)
    TextView tvKeyCurrentmoney;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_add_card)
    TextView tvAddCard;
    @BindView(R.id.re_blance_money)
    RelativeLayout reBlanceMoney;
    @BindView(R.id.re_cash_money)
    RelativeLayout reCashMoney;
    @BindView(R.id.indicator)
    BannerIndicator indicator;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.common_problem_tv)
    TextView common_problem_tv;
    @BindView(R.id.img_addcard)
    ImageView imgAddcard;
    private PagerSnapHelper snapHelper;
    private BannerAdapter adapter;
    /**
     * Card list from the last fetch that returned code 1; it stays null until then, and becomes
     * null when the server sends no list.
     */
    private List<BankCardListModel.DataBean> mListBank;
    private NiUBaiBankDialog niUBaiBankDialog;
    /**
     * Kept so initrecycle can remove the previous listener before it adds a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Adapter index of the card whose delete control was tapped, read from the view tag and held
     * until the password dialog finishes.
     */
    int position;

    @Override
    protected int getContentLayout() {
        return R.layout.actiivty_wallet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // First UserInfo row in the LitePal store, or null if none is saved; it is used only to
        // prefill the cash amount.
        UserInfo.DataBean user = DataSupport.findFirst(UserInfo.DataBean.class);
        niUBaiBankDialog = new NiUBaiBankDialog(this);
        // Marks the loading page as successful and shows it at once, so content appears without
        // waiting for the network calls.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setstatueColor(R.color.text_color_03B68F);
        setBarLeftIcon(R.mipmap.ic_general_returnt_bg);
        setTitle("我的钱包");
        setBarRightText("支付设置", Color.parseColor("#ffffffff"));
        getToolBar().setBackgroundColor(getResources().getColor(R.color.text_color_03B68F));
        getCenterTextView().setTextColor(getResources().getColor(R.color.white));
        getCenterTextView().setTextSize(18);
        loadingPageView.findViewById(R.id.tv_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivity.this, AddBankCardActivity.class);
                startActivity(intent);
            }
        });
        TextView tv_cash = (TextView) loadingPageView.findViewById(R.id.tv_cash);
        // With no stored user, the cash text keeps its layout default until bankGetBalance
        // replaces it.
        if (user != null) {
            // Null, empty and "0" all show 0.00, while any other stored value goes through
            // dealAmountSaveTwo.
            if (user.getCash() != null && !user.getCash().equals("") && !user.getCash().equals("0")) {
                tv_cash.setText(DoubleUtils.dealAmountSaveTwo(user.getCash()));
            } else {
                tv_cash.setText("0.00");
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fetches run on every resume, so returning from AddBankCardActivity or from a delete
        // refreshes cards and balances.
        searchCardList();
        bankGetBalance();
    }

    public void walletInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().walletInfo(hashMap), new CallBack<WalletInfoModel>() {
            @Override
            public void onResponse(WalletInfoModel data) {
                if (data.getCode() == 1) {

                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Base class handling runs first; this override only adds the right toolbar text, which
        // opens pay settings.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_custom_toolbar_right:
                Intent intent = new Intent(this, PaySetingActivity.class);
                startActivity(intent);
                break;
        }
    }


    @OnClick({R.id.common_problem_tv, R.id.img_addcard, R.id.re_blance_money, R.id.re_cash_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_problem_tv:
                Html5Activity.newIntent(aty, "常见问题", "http://app.travel-app.example/lpk/#/questions", false);
                break;
            case R.id.img_addcard:
                Intent intent = new Intent(this, AddBankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.re_blance_money:
                GiftDetailActivity.instance(this);
                break;
            case R.id.re_cash_money:
                // Passes the cash text as currently shown, which is whatever init or
                // bankGetBalance wrote last.
                MoneyActivity.instance(this, "现金账号", tvCash.getText().toString());
                break;
        }
    }

    /**
     * Called only from searchCardList with a non-empty list, which keeps the modulo in the scroll
     * listener from dividing by zero. Each call builds a new adapter and a new listener from the
     * given model.
     */
    public void initrecycle(final BankCardListModel bankCardListModel) {
        adapter = new BannerAdapter(this, bankCardListModel, new View.OnClickListener() {
            // Created when deletion is confirmed and dismissed once the password input finishes.
            private PayDialog payDialog;

            @Override
            public void onClick(View v) {
                position = (int) v.getTag();
                final NiUBaiBankDialog niUBaiBankDialog = new NiUBaiBankDialog(WalletActivity.this);
                niUBaiBankDialog.setContennt("确定删除？");
                niUBaiBankDialog.setleftOnClick("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        niUBaiBankDialog.dismiss();
                    }
                });
                niUBaiBankDialog.setrightOnClick("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        niUBaiBankDialog.dismiss();
                        // The card id comes from the model this adapter was built with, at the
                        // index saved in position.
                        PayEditText.OnInputFinishedListener pay = new PayEditText.OnInputFinishedListener() {
                            @Override
                            public void onInputFinished(String password) {
                                payDialog.dissDialog();
                                bankcardel(bankCardListModel.getData().get(position).getId() + "", password);
                            }
                        };
                        payDialog = new PayDialog(WalletActivity.this, pay);
                        payDialog.init();
                    }
                });
                niUBaiBankDialog.show();

            }
        });
        final SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
        // For three cards this scrolls to position 30, and the scroll listener maps positions back
        // into 0..2.
        recycler.scrollToPosition(bankCardListModel.getData().size() * 10);//从列表中段开始显示
        // Created once and reattached to the same RecyclerView on each rebuild.
        if (snapHelper == null) {
            snapHelper = new PagerSnapHelper();
        }
        snapHelper.attachToRecyclerView(recycler);
        indicator.setNumber(bankCardListModel.getData().size());

        // Without this removal, every refresh would stack another listener bound to an outdated
        // model and layout manager.
        if (scrollListener != null) {
            recycler.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The indicator updates only once scrolling stops, after the snap helper has
                // settled on a card.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // For example, first visible position 31 with three cards gives indicator 1.
                    int i = layoutManager.findFirstVisibleItemPosition() % bankCardListModel.getData().size();//取模实时显示正确的指示器
                    indicator.setPosition(i);

                }
            }
        };
        recycler.addOnScrollListener(scrollListener);

    }


    /**
     * 获取绑定银行卡的列表
     */
    public void searchCardList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getList(hashMap), new CallBack<BankCardListModel>() {
            @Override
            public void onResponse(BankCardListModel data) {
                // Only code 1 with a non-empty list shows the carousel; any other code, a null
                // list or an empty list shows the add-card image instead.
                if (data.getCode() == 1) {
                    mListBank = data.getData();
                    if (mListBank != null) {
                        if (mListBank.size() > 0) {
                            setNoOrHasCardStatue(true);
                            initrecycle(data);
                        } else {
                            setNoOrHasCardStatue(false);
                        }
                    } else {
                        setNoOrHasCardStatue(false);
                    }
                } else {
                    setNoOrHasCardStatue(false);
                }
            }
        });
    }

    /**
     * true shows the carousel and indicator and hides the add-card image; false does the reverse.
     */
    public void setNoOrHasCardStatue(boolean hasCardStatue) {
        if (!hasCardStatue) {
            imgAddcard.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.GONE);
            recycler.setVisibility(View.GONE);
        } else {
            imgAddcard.setVisibility(View.GONE);
            indicator.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }

    }

    /**
     * bankId is the card id as text. The payment password is hashed with Md5Utils.encryptH, and
     * only that hash is sent along with the token.
     */
    public void bankcardel(String bankId, String payPsd) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("bankId", bankId);
        hashMap.put("payPsd", Md5Utils.encryptH(payPsd));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().bankcardel(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The server message is shown on success and failure alike; concatenating with ""
                // turns a null message into the text null instead of throwing.
                Toast.makeText(WalletActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                if (data.getCode() == 1) {
                    // Reruns onResume so the card list and balances are fetched again after a
                    // deletion.
                    onResume();
                }
            }
        });
    }

    public void bankGetBalance() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().bankGetBalance(hashMap), new CallBack<PicketBlance>() {
            @Override
            public void onResponse(PicketBlance data) {
                if (data.getCode() == 1) {
                    // Both amounts are converted to strings and formatted with deal100SaveTwo;
                    // this overwrites the cash text that init took from the local user record.
                    tvGiftblance.setText(DoubleUtils.deal100SaveTwo(data.getData().getGiftCardBalance() + ""));
                    tvCash.setText(DoubleUtils.deal100SaveTwo(data.getData().getCashBalance() + ""));
                } else {
                    // On failure the balance texts keep their previous values.
                    Toast.makeText(WalletActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
