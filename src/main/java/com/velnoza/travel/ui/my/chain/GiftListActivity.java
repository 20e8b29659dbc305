/*
 * Shows a gift card screen: a banner of ads on top, then gift cards grouped under type titles in a
 * two-column grid. Loading is chained: the ad request runs first, and its callback starts the gift
 * card request, so the banner list is filled before the head row is built from it. The gift card
 * callback flattens the response into a list of rows (head, title, card) that the inner adapter
 * binds by view type. Scrolling the list fades in the title bar, and taps on the banner, head
 * links or cards open web pages in Html5Activity.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gyf.barlibrary.ImmersionBar;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.glide.GlideImageLoader;
import com.velnoza.travel.tool.glide.banner.Banner;
import com.velnoza.travel.tool.glide.banner.listener.OnBannerListener;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.my.model.Admodel;
import com.velnoza.travel.ui.my.model.GiftListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftListActivity extends BaseAct {

    @BindView(R.id.rw_head)
    RecyclerView rwHead;
    @BindView(R.id.tv_titles)
    TextView tvTitles;
    @BindView(R.id.lv_title)
    LinearLayout lvTitle;

    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque; the
     * scroll listener divides by it.
     */
    int changedis = 255;
    /**
     * Ad beans copied from the ad response with full image URLs; the head row keeps a reference to
     * this same list.
     */
    private List<Admodel.DataBean.AdVoListBean> ads = new ArrayList<>();
    /**
     * Flattened rows for the grid; the span lookup and the adapter index into this same list.
     */
    private ArrayList<MyMultipleItem> list;
    private ArrayList<String> img;

    private View.OnClickListener mItemBannerContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            view.getTag();
        }
    };

    /**
     * Static launcher so callers need only a Context to open this screen.
     */
    public static void instance(Context context) {
        Intent intent = new Intent(context, GiftListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_giftlist;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.black)
                .keyboardEnable(true)
                .statusBarColorTransform(R.color.black)
                .barAlpha(0.5f)
                .init();
        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        setTitle("礼品卡");
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this, true);

        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        hideOrShowAppbar(true);
        mImmersionBar.transparentStatusBar().init();
        // The listener needs tvTitles and lvTitle, so it is attached only after binding.
        rwHead.addOnScrollListener(onScrollListener);
        list = new ArrayList<>();
        img = new ArrayList<>();
        getAdv();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        goBack();
    }

    /**
     * Its callback calls giftcardgetList only after setAds, which gives the order the head row
     * depends on.
     */
    public void getAdv() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("location", "9");
        hashMap.put("terminal", "2");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getInfo(hashMap), new CallBack<Admodel>() {
            @Override
            public void onResponse(Admodel data) {
                setAds(data);
                giftcardgetList();
            }
        });
    }

    /**
     * Copies each ad field by field into a new bean, prefixing the image path with the OSS base so
     * the banner gets full URLs; beans are appended, so each call adds to the ads already held.
     */
    private void setAds(Admodel data) {
        for (int i = 0; i < data.getData().getAdVoList().size(); i++) {
            Admodel.DataBean.AdVoListBean bean = new Admodel.DataBean.AdVoListBean();
            Admodel.DataBean.AdVoListBean oldBean = data.getData().getAdVoList().get(i);
            bean.setAdId(oldBean.getAdId());
            bean.setAdImg(Constants.Api.ossPicPre + oldBean.getAdImg());
            bean.setAdName(oldBean.getAdName());
            bean.setSkipPosition(oldBean.getSkipPosition());
            bean.setSkipType(oldBean.getSkipType());
            ads.add(bean);
        }
    }

    public void giftcardgetList() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends an empty parameter map; the rows and adapter are built in the callback on the
        // response.
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().giftcardgetList(hashMap), new CallBack<GiftListModel>() {
            @Override
            public void onResponse(GiftListModel data) {
                // The head row is always index 0 and is appended even when the code is not 1, but
                // the adapter is only set on success.
                MyMultipleItem item = new MyMultipleItem(MyMultipleItem.HEAD, ads, null, null);
                list.add(item);
                if (data.getCode() == 1) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        // A title row goes in before the first card and wherever typeId differs
                        // from the previous card. For typeIds [5, 5, 7] the rows are TITLE, CARD,
                        // CARD, TITLE, CARD; a type that comes back later after another type gets
                        // a second title.
                        if (i == 0 || data.getData().get(i).getTypeId() != data.getData().get(i - 1).getTypeId()) {
                            MyMultipleItem item1 = new MyMultipleItem(MyMultipleItem.TITLE, null, null, data.getData().get(i).getTypeName());
                            list.add(item1);
                        }
                        MyMultipleItem item2 = new MyMultipleItem(MyMultipleItem.CONTEXT, null, data.getData().get(i), null);
                        list.add(item2);
                    }
                    MulityItemAdapter mulityItemAdapter = new MulityItemAdapter(list);
                    rwHead.setLayoutManager(new GridLayoutManager(GiftListActivity.this, 2));
                    mulityItemAdapter.setOnItemChildClickListener(onItemClickListener);
                    mulityItemAdapter.setItemBannerContentListener(mItemBannerContentListener);
                    // In the two-column grid, head and title rows span both columns, while cards
                    // span one each, so cards sit in pairs.
                    mulityItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                            int spanSize = list.get(i).type == MyMultipleItem.HEAD || list.get(i).type == MyMultipleItem.TITLE ? 2 : 1;
                            return spanSize;
                        }
                    });
                    rwHead.setAdapter(mulityItemAdapter);
                } else {
                    Toast.makeText(GiftListActivity.this, "" + data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Opens the page for an ad's skip type; other skip types do nothing.
     *
     * @param skipType
     * @param id
     * @param adName
     */
    private void judgeJump(String skipType, String id, String adName) {
        // Types 2 and 6 pass the id as the page address itself; 3 and 8 add it to a line or scenic
        // spot URL. Types 1, 4, 5 and 7 and unlisted values open nothing.
        switch (skipType) {
            case "1":
                break;
            case "2":
                Html5Activity.newIntent(aty, "" + adName, id, false);
                break;
            case "3":
                Html5Activity.newIntent(aty, "" + adName, "http://app.travelportal.example/fdly/#/lineDetails?productCode=" + id, true);
                break;
            case "4":
                break;
            case "5":
                break;
            case "6":
                Html5Activity.newIntent(aty, "" + adName, id, false);
                break;
            case "7":
                break;
            case "8":
                Html5Activity.newIntent(aty, "" + adName, "http://app.travelportal.example/jd/#/scenicSpotDetail?scenicSpotId=" + id, true);
                break;
        }
    }
    /**
     * Running sum of vertical scroll deltas, rising on downward scroll and falling on upward
     * scroll.
     */
    int distance =0;
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            distance += dy;
            // Below the threshold, title alpha and background alpha grow in step with distance.
            // With distance 51 the text alpha is 51 / 255 = 0.2 and the background alpha is 51 *
            // 255 / 255 = 51; from 255 on, both are fully opaque.
            if (distance < changedis) {
                tvTitles.setAlpha((float) distance / changedis);
                lvTitle.setBackgroundColor(Color.argb(distance * 255 / changedis,255,255,255));
            } else {
                tvTitles.setAlpha(1f);
                lvTitle.setBackgroundColor(Color.argb(255,255,255,255));
            }

        }
    };

    /**
     * Binds the three row kinds from MyMultipleItem; getItemType on each row picks the layout
     * registered in the constructor.
     */
    public class MulityItemAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        private View.OnClickListener itemBannerContentListener;


        public MulityItemAdapter(List<MyMultipleItem> data) {
            super(data);
            // Head and title rows inflate the same layout, so convert must show one section and
            // hide the other for each type.
            addItemType(MyMultipleItem.HEAD, R.layout.item_gift_head);
            addItemType(MyMultipleItem.TITLE, R.layout.item_gift_head);
            addItemType(MyMultipleItem.CONTEXT, R.layout.item_gift_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            // Switches on the holder's view type, which matches the item's type because the base
            // adapter derives it from getItemType.
            switch (helper.getItemViewType()) {
                case MyMultipleItem.HEAD:
                    // getArrayList returns an empty list for a null ad list, so the loop below and
                    // the banner get no null.
                    final List<Admodel.DataBean.AdVoListBean> dd = item.getArrayList();
                    List<String> imgs = new ArrayList<>();

                    for (int i = 0; i < dd.size(); i++) {
                        imgs.add(dd.get(i).getAdImg());
                    }
                    Banner banner = helper.getView(R.id.banner);
                    helper.getView(R.id.rl_head).setVisibility(View.VISIBLE);
                    helper.getView(R.id.lv_cycard).setVisibility(View.GONE);
                    banner.setImages(imgs).setBannerStyle(0).setImageLoader(new GlideImageLoader()).start()
                            .setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // The banner position indexes the same ad list its images were
                                    // taken from, so image n maps to ad n.
                                    final Admodel.DataBean.AdVoListBean bean = dd.get(position);
                                    if (bean != null) {
                                        judgeJump(bean.getSkipType(), String.valueOf(bean.getSkipPosition()), bean.getAdName());
                                    }
                                }
                            });
                    banner.updateBannerStyle(6);
                    // Registering these child views sends their taps to onItemClickListener, which
                    // switches on the view id.
                    helper.addOnClickListener(R.id.tv_problem);
                    helper.addOnClickListener(R.id.tv_use_instro);
                    break;
                case MyMultipleItem.TITLE:
                    helper.getView(R.id.rl_head).setVisibility(View.GONE);
                    helper.getView(R.id.lv_cycard).setVisibility(View.VISIBLE);
                    // getTitles gives an empty string for a null title, so setText never gets
                    // null.
                    helper.setText(R.id.tv_card, item.getTitles());
                    break;
                case MyMultipleItem.CONTEXT:
                    // Cover paths are relative, so the same OSS prefix used for ads is added here.
                    GlideUtils.DrawableTransformCop(GiftListActivity.this, helper.getView(R.id.img_bg), Constants.Api.ossPicPre + item.getDataBeans().getCover(), 8, false, false, false, false);
                    helper.setText(R.id.tv_card_name, item.getDataBeans().getName());
                    // tv_status is shown when status is 0
                    helper.setGone(R.id.tv_status, item.getDataBeans().getStatus() == 0);
                    helper.getView(R.id.lv_type).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The detail URL is the detail base constant with the card's
                            // giftCardId appended.
                            Html5Activity.newIntent(GiftListActivity.this, "礼品卡详情", Constants.Api.giftcard_detail_t + item.getDataBeans().getGiftCardId(), true);
                        }
                    });
                    break;
            }
        }

        /**
         * Forwards a click to the listener set with setItemBannerContentListener, and does nothing
         * while that listener is null.
         */
        private View.OnClickListener mItemBannerContentListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != MulityItemAdapter.this.getItemBannerContentListener()) {
                    MulityItemAdapter.this.getItemBannerContentListener().onClick(view);
                }
            }
        };

        public View.OnClickListener getItemBannerContentListener() {
            return itemBannerContentListener;
        }

        public void setItemBannerContentListener(View.OnClickListener itemBannerContentListener) {
            this.itemBannerContentListener = itemBannerContentListener;
        }
    }

    //item点击事件
    BaseQuickAdapter.OnItemChildClickListener onItemClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the two head links registered in convert reach here; other ids fall through.
            switch (view.getId()) {
                case R.id.tv_problem:
                    Html5Activity.newIntent(GiftListActivity.this, "常见问题", "http://app.travelportal.example/lpk/#/questions", false);
                    break;
                case R.id.tv_use_instro:
                    Html5Activity.newIntent(GiftListActivity.this, "使用说明", "http://app.travelportal.example/lpk/#/list_instructe", false);
                    break;
            }
        }
    };

    //多布局实体类
    class MyMultipleItem implements MultiItemEntity {
        /**
         * Row type codes: the adapter registers a layout per code and the span lookup compares
         * against HEAD and TITLE.
         */
        private static final int HEAD = 1;
        private static final int TITLE = 2;
        private static final int CONTEXT = 3;
        private List<Admodel.DataBean.AdVoListBean> arrayList;

        public List<Admodel.DataBean.AdVoListBean> getArrayList() {
            return arrayList == null ? new ArrayList<Admodel.DataBean.AdVoListBean>() : arrayList;
        }

        private GiftListModel.DataBean dataBeans;
        private String titles;
        private int type;

        /**
         * Only the field for the given type is set: head rows carry the ad list, title rows the
         * type name, card rows the gift card bean; callers pass null for the rest.
         */
        public MyMultipleItem(int type, List<Admodel.DataBean.AdVoListBean> arrayList, GiftListModel.DataBean dataBeans, String titles) {
            this.type = type;
            this.arrayList = arrayList;
            this.dataBeans = dataBeans;
            this.titles = titles;
        }

        public GiftListModel.DataBean getDataBeans() {
            return dataBeans;
        }

        public void setDataBeans(GiftListModel.DataBean dataBeans) {
            this.dataBeans = dataBeans;
        }

        public String getTitles() {
            return titles == null ? "" : titles;
        }

        public void setTitles(String titles) {
            this.titles = titles;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
