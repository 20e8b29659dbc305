/*
 * Builds the home screen. init starts four independent requests (banner and categories, flash
 * sale, image ad, recommended products), plus a popup request whenever today's date is not yet
 * stored; each response fills only its own views. Taps on banners, the ad and the popup all go
 * through judgeJump, which chooses a page from the skip type. A city chosen elsewhere arrives
 * through EventBus and is saved to SPCache before a broadcast. The EventBus registration, the
 * ButterKnife bindings and up to two countdown timers live from init until onDestroyView, which
 * releases them.
 */
package com.velnoza.travel.ui.home.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.rollviewpager.RollPagerView;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.BaseModel;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.DateUtil;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.IndexReeferAdapterQuick;
import com.velnoza.travel.ui.home.adapter.IndexRoolingAdAdapter;
import com.velnoza.travel.ui.home.chain.GuidetravelActivity;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.chain.IndexCityQuickActivity;
import com.velnoza.travel.ui.home.chain.LoginActivity2;
import com.velnoza.travel.ui.home.chain.MoreCompareActivity;
import com.velnoza.travel.ui.home.chain.PrivateCustomActivity;
import com.velnoza.travel.ui.home.chain.PrivateCustomActivity2;
import com.velnoza.travel.ui.home.chain.TourGuideActivity;
import com.velnoza.travel.ui.home.model.FlashSaleModel;
import com.velnoza.travel.ui.home.model.HomeDataModel;
import com.velnoza.travel.ui.home.model.HomeProductModel;
import com.velnoza.travel.ui.home.model.IndexpopModel;
import com.velnoza.travel.ui.home.model.SelectCityModel;
import com.velnoza.travel.ui.home.receive.MainReceive;
import com.velnoza.travel.ui.my.model.Admodel;
import com.velnoza.travel.ui.my.model.ComModel;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：城市、轮播、分类入口、限时抢购、广告、推荐商品、每日弹窗
 */
public class IndexFragment extends BaseFra {

    @BindView(R.id.rpv_index_ad)
    RollPagerView mRpvIndexAd;
    @BindView(R.id.index_travel_tv)
    TextView mIndexTravelTv;
    @BindView(R.id.index_together_tv)
    TextView mIndexTogetherTv;
    @BindView(R.id.index_free_tv)
    TextView mIndexFreeTv;
    @BindView(R.id.index_destination_tv)
    TextView mIndexDestinationTv;
    @BindView(R.id.index_customized_tv)
    TextView mIndexCustomizedTv;
    @BindView(R.id.index_sign_tv)
    TextView index_sign_tv;
    @BindView(R.id.index_try_tv)
    TextView index_try_tv;
    @BindView(R.id.index_privateavel_tv)
    TextView index_privateavel_tv;
    @BindView(R.id.more_tv)
    TextView mMoreTv;
    @BindView(R.id.more_ll)
    LinearLayout mMoreLl;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.ll_guide)
    LinearLayout mLlGuide;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.line)
    View line;
    //限时抢购
    @BindView(R.id.flash_ll)
    LinearLayout flash_ll;
    /**
     * aaa and bbb are the left and right flash-sale card containers; flashSale hides or shows bbb.
     */
    @BindView(R.id.aaa)
    LinearLayout aaa;
    @BindView(R.id.bbb)
    LinearLayout bbb;
    @BindView(R.id.flash_scle_rl)
    RelativeLayout flash_scle_rl;
    @BindView(R.id.flash_img_tv)
    ImageView mFlashImgTv;
    @BindView(R.id.flash_scle_tv)
    TextView mFlashScleTv;
    @BindView(R.id.flash_name_tv)
    TextView mFlashNameTv;
    @BindView(R.id.flash_type_name_tv)
    TextView mFlashTypeNameTv;
    @BindView(R.id.run_num_tv)
    TextView mRunNumTv;
    @BindView(R.id.tv_state_run)
    TextView mTvStateRun;
    @BindView(R.id.tv_count_day)
    TextView mTvCountDay;
    @BindView(R.id.tv_count_hour)
    TextView mTvCountHour;
    @BindView(R.id.tv_count_miunte)
    TextView mTvCountMiunte;
    @BindView(R.id.tv_count_second)
    TextView mTvCountSecond;
    @BindView(R.id.flash_scle_rl2)
    RelativeLayout flash_scle_rl2;
    @BindView(R.id.flash_img_tv2)
    ImageView mFlashImgTv2;
    @BindView(R.id.flash_scle_tv2)
    TextView mFlashScleTv2;
    @BindView(R.id.flash_name_tv2)
    TextView mFlashNameTv2;
    @BindView(R.id.flash_type_name_tv2)
    TextView mFlashTypeNameTv2;
    @BindView(R.id.run_num_tv2)
    TextView mRunNumTv2;
    @BindView(R.id.tv_state_run2)
    TextView mTvStateRun2;
    @BindView(R.id.tv_count_day2)
    TextView mTvCountDay2;
    @BindView(R.id.tv_count_hour2)
    TextView mTvCountHour2;
    @BindView(R.id.tv_count_miunte2)
    TextView mTvCountMiunte2;
    @BindView(R.id.tv_count_second2)
    TextView mTvCountSecond2;

    /**
     * Returned by ButterKnife.bind in init, and unbound and nulled in onDestroyView.
     */
    private Unbinder unbinder;
    private TextView tvCity;
    private IndexRoolingAdAdapter adAdapter;
    private IndexReeferAdapterQuick reeferAdapter;
    private Admodel.DataBean.AdVoListBean ad;
    /**
     * Each timer is kept so onDestroyView can cancel it; otherwise it would keep writing to views
     * of a destroyed layout. Either one may stay null.
     */
    private CountDownTimer leftTimer, rightTimer;

    @Override
    protected int getContentLayout() {
        return R.layout.index_fragment_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds against loadingPageView, so the @BindView ids must exist in that view tree.
        unbinder = ButterKnife.bind(this, loadingPageView);
        // The check avoids registering twice when init runs again on the same instance, since
        // EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvCity = (TextView) $(R.id.tv_index_city);
        // Falls back to "广州市" when no city has been saved yet.
        tvCity.setText(SPCache.getString(Constants.CITY_SELECT, "广州市"));
        tvCity.setOnClickListener(this);

        // The adapter is created here, but it is attached to the pager only once banner data
        // arrives.
        adAdapter = new IndexRoolingAdAdapter(mRpvIndexAd);
        adAdapter.setOnAdItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the clicked view's tag to hold a banner bean; any other tag
                // throws ClassCastException.
                HomeDataModel.DataBean.BannerBean.AdVoListBean bean = (HomeDataModel.DataBean.BannerBean.AdVoListBean) v.getTag();
                judgeJump(bean.getSkipType(), bean.getSkipPosition(), bean.getAdName());
            }
        });

        RecyclerView rvReffer = (RecyclerView) $(R.id.rv_index_reffer);
        rvReffer.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the list scrolls together with the rest of the page instead
        // of on its own.
        rvReffer.setNestedScrollingEnabled(false);
        reeferAdapter = new IndexReeferAdapterQuick();
        reeferAdapter.setOnItemContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeProductModel.DataBean item = (HomeProductModel.DataBean) v.getTag();
                // Opens the product page by appending the product code to Constants.productDetail.
                Html5Activity.newIntent(getActivity(), item.getSellerProductName(), Constants.productDetail + item.getProductCode(), true);
            }
        });
        rvReffer.setAdapter(reeferAdapter);

        appHomeIndex();
        flashSale();
        getAd();
        getProductList();
        // 每天第一次进首页才请求弹窗
        String today = DateUtil.getStringDate();
        // A missing stored date reads as "", which cannot equal today's string, so the first-ever
        // launch also requests the popup.
        if (!today.equals(SPCache.getString(Constants.EVERY_DAY_FIRST_ENTER_MAIN, ""))) {
            indexPopup(today);
        }
    }

    @Override
    protected void widgetClick(View v) {
        // Only the city label is routed here; the other taps go through onViewClicked.
        if (v.getId() == R.id.tv_index_city) {
            startActivity(new Intent(getActivity(), IndexCityQuickActivity.class));
        }
    }

    @OnClick({R.id.index_travel_tv, R.id.index_together_tv, R.id.index_free_tv, R.id.index_destination_tv, R.id.index_customized_tv,
            R.id.index_sign_tv, R.id.index_try_tv, R.id.more_tv, R.id.index_privateavel_tv, R.id.iv_ad, R.id.ll_guide, R.id.ll_date})
    public void onViewClicked(View view) {
        // Four entry tabs open the same screen and differ only in the category id passed.
        switch (view.getId()) {
            case R.id.index_travel_tv:
                GuidetravelActivity.instance(getActivity(), Constants.IndexIdsValue.travelId);
                break;
            case R.id.index_together_tv:
                GuidetravelActivity.instance(getActivity(), Constants.IndexIdsValue.togetherId);
                break;
            case R.id.index_free_tv:
                GuidetravelActivity.instance(getActivity(), Constants.IndexIdsValue.freeId);
                break;
            case R.id.index_destination_tv:
                GuidetravelActivity.instance(getActivity(), Constants.IndexIdsValue.destinationId);
                break;
            case R.id.index_customized_tv:
                showActivity(getActivity(), PrivateCustomActivity.class);
                break;
            case R.id.index_privateavel_tv:
                showActivity(getActivity(), PrivateCustomActivity2.class);
                break;
            //签到
            case R.id.index_sign_tv:
                // Reads the "islogin" flag from SPCache; a user who is not logged in is sent to
                // login instead, with no later retry of sign.
                if (SPCache.getBoolean("islogin", false)) {
                    sign();
                } else {
                    LoginActivity2.instance(getActivity());
                }
                break;
            case R.id.more_tv:
                Intent intent = new Intent(getActivity(), MoreCompareActivity.class);
                // Opens the compare screen with position 1 as an extra.
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.iv_ad:
                // ad stays null until getAd succeeds, so a tap before that, or after a failed
                // load, does nothing.
                if (ad != null) {
                    judgeJump(ad.getSkipType(), ad.getSkipPosition(), ad.getAdName());
                }
                break;
            case R.id.ll_guide:
                showActivity(getActivity(), TourGuideActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 选了城市（IndexCityQuickActivity 等发出）：记下城市，通知目的地、发现等页面按新城市刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCitySelected(SelectCityModel city) {
        // The area name is written under four keys and the id under two, so each reader finds its
        // own key set at once.
        tvCity.setText(city.getAreaName());
        SPCache.putString(Constants.CITY_SELECT, city.getAreaName());
        SPCache.putString(Constants.CITY_SELECT_ID, city.getAreaId());
        SPCache.putString(Constants.cityName, city.getAreaName());
        SPCache.putString(Constants.cityId, city.getAreaId());
        SPCache.putString(Constants.switchCityName, city.getAreaName());
        MainReceive.sendBroadcast(getActivity());
    }

    public void appHomeIndex() {
        Map<String, String> params = new HashMap<>();
        params.put("terminal", "2");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().appHomeIndex(params), new CallBack<HomeDataModel>() {
            @Override
            public void onResponse(HomeDataModel data) {
                if (data.getCode() == 1 && data.getData() != null) {
                    if (data.getData().getBanner() != null) {
                        adAdapter.setData(data.getData().getBanner().getAdVoList());
                        // setAdapter comes after setData, so the pager gets a filled adapter. A
                        // response without a banner leaves the pager without an adapter.
                        mRpvIndexAd.setAdapter(adAdapter);
                    }
                    List<HomeDataModel.DataBean.FrontCatListBean> cats = data.getData().getFrontCatList();
                    if (cats != null && cats.size() > 0) {
                        // Stores the first category's id as a string under "travelId"; an empty or
                        // missing category list leaves the old value in place.
                        SPCache.putString("travelId", String.valueOf(cats.get(0).getFrontCatId()));
                    }
                }
            }
        });
    }

    //闪购
    public void flashSale() {
        Map<String, String> params = new HashMap<>();
        params.put("position", "1");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().flashSale(params), new CallBack<FlashSaleModel>() {
            @Override
            public void onResponse(FlashSaleModel data) {
                List<FlashSaleModel.DataBean> list = data.getData();
                // Any non-1 code or an empty list hides the whole flash section, so no timers are
                // started.
                if (data.getCode() != 1 || list == null || list.isEmpty()) {
                    flash_ll.setVisibility(View.GONE);
                    return;
                }
                flash_ll.setVisibility(View.VISIBLE);
                // The left card always shows the first item, and its timer replaces leftTimer.
                leftTimer = setFlashCard(list.get(0), flash_scle_rl, mFlashImgTv, mFlashScleTv, mFlashNameTv, mFlashTypeNameTv, mRunNumTv,
                        mTvCountDay, mTvCountHour, mTvCountMiunte, mTvCountSecond);
                // 只有一个商品时右边占位但不显示
                bbb.setVisibility(list.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                // With exactly one item, bbb is INVISIBLE, which keeps its space so the left card
                // does not stretch, and rightTimer is not set.
                if (list.size() > 1) {
                    rightTimer = setFlashCard(list.get(1), flash_scle_rl2, mFlashImgTv2, mFlashScleTv2, mFlashNameTv2, mFlashTypeNameTv2, mRunNumTv2,
                            mTvCountDay2, mTvCountHour2, mTvCountMiunte2, mTvCountSecond2);
                }
            }
        });
    }

    /**
     * 填一张闪购卡片并开始到 overTime 的倒计时，overTime 无法解析时不计时
     */
    private CountDownTimer setFlashCard(final FlashSaleModel.DataBean bean, View card, ImageView img, TextView discount, TextView name,
                                        TextView type, TextView price, final TextView day, final TextView hour, final TextView minute, final TextView second) {
        // The image address is the OSS prefix plus the product's image path.
        GlideUtils.DrawableTransformCop(getActivity(), img, Constants.Api.ossPicPre + bean.getProductImg(), 8, false, false, false, false);
        name.setText(bean.getProductName());
        discount.setText(bean.getDiscount());
        // An empty or null discount hides the badge, so no blank tag is shown.
        discount.setVisibility(TextUtils.isEmpty(bean.getDiscount()) ? View.GONE : View.VISIBLE);
        type.setText(bean.getProductCatName());
        price.setText(DoubleUtils.deal100SaveTwo(bean.getProductPrice()));
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Html5Activity.newIntent(getActivity(), "" + bean.getProductName(), Constants.productDetail + bean.getProductCode(), true);
            }
        });
        try {
            // Time left is the parsed end time minus now. For an end time 90 s ahead, time is
            // 90000 and onTick updates the four fields about once a second.
            long time = DateUtil.dateToStamp(bean.getOverTime()) - System.currentTimeMillis();
            // If the end time has passed, time is zero or negative; CountDownTimer.start then
            // calls onFinish at once and shows all zeros.
            return new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each field is formatted separately from the same remaining time, so the day,
                    // hour, minute and second values agree on every tick.
                    day.setText(DateUtil.cownTimeFormatDay(millisUntilFinished));
                    hour.setText(DateUtil.cownTimeFormatHour(millisUntilFinished));
                    minute.setText(DateUtil.cownTimeFormatMinute(millisUntilFinished));
                    second.setText(DateUtil.cownTimeFormatSecond(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    day.setText("00");
                    hour.setText("00");
                    minute.setText("00");
                    second.setText("00");
                }
            }.start();
        } catch (ParseException e) {
            // An unparsable end time leaves the countdown fields unchanged. The null return leaves
            // the caller's timer field null, so onDestroyView skips it.
            e.printStackTrace();
            return null;
        }
    }

    //首页广告图
    public void getAd() {
        Map<String, String> params = new HashMap<>();
        params.put("terminal", "2");
        params.put("location", "1");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getInfo(params), new CallBack<Admodel>() {
            @Override
            public void onResponse(Admodel data) {
                // Only the first ad in the list is used; every other case hides the image view
                // entirely.
                if (data.getCode() == 1 && data.getData() != null && data.getData().getAdVoList() != null
                        && data.getData().getAdVoList().size() > 0) {
                    ad = data.getData().getAdVoList().get(0);
                    GlideUtils.loadCustomeImg(mIvAd, Constants.Api.ossPicPre + ad.getAdImg());
                } else {
                    mIvAd.setVisibility(View.GONE);
                }
            }
        });
    }

    //推荐商品
    public void getProductList() {
        Map<String, String> params = new HashMap<>();
        // Only the first page is requested, and there is no paging here.
        params.put("pageNum", "1");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getIndexProductList(params), new CallBack<HomeProductModel>() {
            @Override
            public void onResponse(HomeProductModel data) {
                if (data.getCode() == 1) {
                    // setNewData replaces the list. A non-1 code keeps whatever was shown before.
                    reeferAdapter.setNewData(data.getData());
                }
            }
        });
    }

    //首页弹窗，一天一次
    public void indexPopup(final String today) {
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().indexPopup(), new CallBack<IndexpopModel>() {
            @Override
            public void onResponse(IndexpopModel data) {
                final Admodel.DataBean.AdVoListBean pop = data.getData();
                // The getActivity() check stops a dialog from being built after the fragment has
                // detached.
                if (data.getCode() != 1 || pop == null || getActivity() == null) {
                    return;
                }
                // Today is saved only when a popup is actually shown, so a failed or empty
                // response lets the next entry on the same day try again.
                SPCache.putString(Constants.EVERY_DAY_FIRST_ENTER_MAIN, today);
                // The dialog's only content is the image, so tapping the image is its only action
                // besides the default dismiss.
                final Dialog dialog = new Dialog(getActivity());
                ImageView imageView = new ImageView(getActivity());
                GlideUtils.loadCustomeImg(imageView, Constants.Api.ossPicPre + pop.getAdImg());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog is dismissed before navigating, so it is not left open under
                        // the new page.
                        judgeJump(pop.getSkipType(), pop.getSkipPosition(), pop.getAdName());
                    }
                });
                dialog.setContentView(imageView);
                dialog.show();
            }
        });
    }

    public void sign() {
        HashMap<String, String> map = new HashMap<>();
        // The token defaults to "" when none is stored.
        map.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().signin(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The server's message is shown whatever the code; a null message prints as "null"
                // because of the string concatenation.
                ToastUtils.showShort("" + data.getMsg());
            }
        });
    }

    /**
     * 广告跳转：2、6 网页地址，3 产品详情，8 景点详情，其他类型不跳
     */
    private void judgeJump(String skipType, String id, String name) {
        // A null or empty type returns here; a switch on a null String would throw
        // NullPointerException.
        if (TextUtils.isEmpty(skipType)) {
            return;
        }
        switch (skipType) {
            case "2":
            case "6":
                // For types 2 and 6 the id is itself the address and is passed without a prefix,
                // unlike 3 and 8 below.
                Html5Activity.newIntent(getActivity(), "" + name, id, false);
                break;
            case "3":
                Html5Activity.newIntent(getActivity(), "" + name, Constants.productDetail + id, true);
                break;
            case "8":
                Html5Activity.newIntent(getActivity(), "" + name, Constants.scenicDetail2 + id, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in init; after this, onCitySelected no longer fires for
        // this fragment.
        EventBus.getDefault().unregister(this);
        // Cancelling stops onTick and onFinish from writing into views that belong to the old
        // layout.
        if (leftTimer != null) {
            leftTimer.cancel();
        }
        if (rightTimer != null) {
            rightTimer.cancel();
        }
        if (unbinder != null) {
            // Nulled so a repeat of this method does not call unbind twice, which would throw.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 商家 token（api/mall/getToken）
     */
    public static class TokenBean extends BaseModel<String> {
    }
}
