/*
 * Shows a row of theme tabs above a two-column grid of travel products, and loads the products for
 * the selected theme one page at a time from the home API. The host calls setData with the theme
 * list and may call setScrollView, both before init runs; init then selects the first theme and
 * fetches page 1. A tab tap resets pager and isLoadingOver and fetches page 1 again, while the
 * scroll view's bottom callback raises pager and appends what comes back. The fields pager,
 * themeId, isLoadingOver and messageAdapter are shared by these paths and by the network callback,
 * which builds a new adapter for page 1 and appends to it for later pages.
 */
package com.velnoza.travel.ui.home.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnoza.travel.R;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.base.NiubaiApp;
import com.velnoza.travel.logger.Logger;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.DoubleUtils;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.model.ThemdIdmodel;
import com.velnoza.travel.ui.home.model.TravelIndexsModel;
import com.velnoza.travel.widget.NowaiteScrollView;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotseasonFragment extends BaseFra implements BaseView {

    @BindView(R.id.rl_tag)
    RecyclerView rlTag;
    @BindView(R.id.rl_frag)
    RecyclerView rlFrag;
    Unbinder unbinder;
    NowaiteScrollView scrollView;
    /**
     * Id of the selected theme, which the scroll callback reuses to fetch further pages of the
     * same theme; it stays 0 until init or a tab tap sets it.
     */
    private int themeId=0;
    /**
     * Must be called before init, because init registers the bottom-of-scroll listener only when
     * scrollView is non-null; without it no page after the first is ever requested.
     */
    public void setScrollView(NowaiteScrollView scrollView){
        this.scrollView=scrollView;
    }
    private Bundle arguments;

    public List<TravelIndexsModel.DataBean.SortListBean.LineListBean> data;

    /**
     * Must be set before init, which reads data.size(); the tab adapter reads this list on every
     * bind and changes each item's select flag in place.
     */
    public void setData( List<TravelIndexsModel.DataBean.SortListBean.LineListBean> data) {
        this.data = data;
    }
    /**
     * Becomes true once a page with fewer than 10 items arrives, which stops further
     * bottom-of-scroll requests until a tab tap clears it.
     */
    public boolean isLoadingOver=false;
    @Override
    protected void init(Bundle savedInstanceState) {
        // loadingPageView comes from BaseFra; binding against it fills rlTag and rlFrag through
        // the generated binding class.
        unbinder = ButterKnife.bind(this, loadingPageView);
        arguments = getArguments();
        if (scrollView!=null)  {
            // Reaching the bottom requests the next page, only once a first page is shown and
            // while isLoadingOver is false; onNext sets that flag once a short page arrives.
            scrollView.setScrollButtom(new NowaiteScrollView.ScrollButtom() {
                @Override
                public void scrollbutom() {
                    if(!isLoadingOver && messageAdapter != null){
                        pager++;
                        geiMessageById(themeId+"");
                    }

                }
            });
        }
        // The arguments must hold an Integer under "key"; the cast unboxes it, so a missing key
        // throws NullPointerException and a value of another type throws ClassCastException.
        int key = (int) arguments.get("key");
        // Neither grid scrolls vertically, so scrolling falls to the enclosing scroll view, and
        // that view's bottom callback drives paging.
        rlTag.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlFrag.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tabAdapter = new TabAdapter();
        rlTag.setAdapter(tabAdapter);
        // With an empty theme list no tab is selected and nothing is requested, so messageAdapter
        // stays null and the scroll callback does nothing.
        if(data.size()>0) {
            pager=1;
            data.get(0).setSelect(true);
            themeId=data.get(0).getThemeId();
            geiMessageById(data.get(0).getThemeId()+"");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hot_season;
    }

    @Override
    protected void widgetClick(View v) {

    }

    private TabAdapter tabAdapter;
    private MessageAdapter messageAdapter;


    class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

        @Override
        public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_season, parent, false));
        }

        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
        @RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onBindViewHolder(final TabHolder holder, final int position) {
            // The selected tab gets the first drawable and orange text, and every other tab gets
            // the second drawable and dark text.
            if(data.get(position).isSelect()) {
                holder.tv_text.setBackground(getContext().getDrawable(R.drawable.button_sign_mycenter));
                holder.tv_text.setTextColor(Color.parseColor("#fff39700"));
            }else {
                holder.tv_text.setBackground(getContext().getDrawable(R.drawable.button_sign_mycenter2));
                holder.tv_text.setTextColor(Color.parseColor("#ff202020"));
            }
            holder.tv_text.setText(data.get(position).getThemeName());
            holder.tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every flag is cleared before the tapped one is set, so exactly one tab is
                    // selected; notifyDataSetChanged then redraws all tabs.
                    for(int i=0;i<data.size();i++){
                       data.get(i).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                    // Setting pager to 1 makes onNext replace the adapter instead of appending,
                    // and clearing isLoadingOver lets the new theme page again.
                    pager =1;
                    isLoadingOver = false;
                    themeId=data.get(position).getThemeId();
                    geiMessageById(data.get(position).getThemeId()+"");
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class TabHolder extends RecyclerView.ViewHolder {
            private TextView tv_text;

            public TabHolder(View itemView) {
                super(itemView);
                tv_text = ((TextView) itemView.findViewById(R.id.tv_text));

            }
        }

    }

    /**
     * 由外部来设置fragment的state
     * @param state
     */
    @Override
    public void setState(int state) {
        // Stores the state on the shared loading page and redraws it through showPage.
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 1-based page number sent as pageNum; the scroll callback raises it before each request and
     * onError lowers it again, so a failed page is asked for once more on the next scroll.
     */
    int pager=1;
    public void geiMessageById(String lable){
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("themeId", lable);
        hashMap.put("pageNum", pager+"");
        InsuranceApiFactory.getmHomeApi().
                getListByThemeId(hashMap).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ThemdIdmodel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only later pages are rolled back, so pager never drops below 1; for
                        // example, if page 3 fails, pager returns to 2 and the next bottom event
                        // asks for 3 again.
                        if (pager > 1) {
                            pager--;
                        }
                        ToastUtils.showShort(NiubaiApp.getInstance().getString(R.string.server_net_error));
                    }

                    @Override
                    public void onNext(ThemdIdmodel page) {
                        // Page 1 gets a new adapter that holds the response object itself, while
                        // later pages copy each item into that adapter's list, so the list must
                        // accept add.
                        if(pager==1){
                            messageAdapter = new MessageAdapter();
                            messageAdapter.setData(page);
                            rlFrag.setAdapter(messageAdapter);
                        }else {
                            for(int i=0;i<page.getData().size();i++){
                               messageAdapter.getThemdIdmodel().getData().add(page.getData().get(i));
                            }
                            messageAdapter.notifyDataSetChanged();
                        }
                        // A page shorter than 10 items counts as the last one: 10 items keeps
                        // paging on and 7 ends it, and after a full final page the next request
                        // that comes back shorter ends it.
                        if(page.getData().size()<10){
                            isLoadingOver=true;
                        }
                    }
                });
    }

    /**
     * getItemCount reads themdIdmodel directly, so setData must be called before the adapter is
     * attached, as onNext does.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_season_message, null, false));
        }

        public void setData(ThemdIdmodel themdIdmodel) {
            this.themdIdmodel = themdIdmodel;
        }

        public ThemdIdmodel getThemdIdmodel() {
            return themdIdmodel;
        }

        ThemdIdmodel themdIdmodel;
        /**
         * Y position of the most recent ACTION_DOWN on an image or text, shared by all rows of
         * this adapter.
         */
        float  isfirstdownY =0;
        @Override
        public void onBindViewHolder(final MessageHolder holder, final int position) {
            if (themdIdmodel != null) {
                holder.tv_text.setText(themdIdmodel.getData().get(position).getProductThemeRemark());
                holder.tv_sell.setText(themdIdmodel.getData().get(position). getSellerProductName());
                if(!TextUtils.isEmpty(themdIdmodel.getData().get(position). getDestinationCity())){
                    holder.tv_place_flag.setVisibility(View.VISIBLE);
                }
                // Joins switchType(productShape) and the destination city with " | "; a shape
                // other than 1 or 2 gives an empty label before the bar.
                holder.tv_place_flag.setText(String.format("%s | %s", switchType(themdIdmodel.getData().get(position).getProductShape() + ""), themdIdmodel.getData().get(position).getDestinationCity()));
                holder.img_pic.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true on ACTION_DOWN keeps the later events of the gesture
                        // coming to this listener, so ACTION_UP reaches it.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                isfirstdownY=event.getY();
                                Logger.e("ffff",isfirstdownY+"");
                                return true;
                            case MotionEvent.ACTION_UP:
                                Logger.e("ffff",event.getY()+"");
                                // Counts as a tap only when the lift point lies strictly within 10
                                // px of the press: pressing at 100 and lifting at 108 opens the
                                // detail page, while lifting at 112 is treated as a scroll.
                                if(isfirstdownY-10<event.getY()&&isfirstdownY+10>(event.getY())){
                                    Html5Activity.newIntent(HotseasonFragment.this.getContext(), "线路详情",
                                            "http://app.travel.example/fdly/#/lineDetails?productCode="+themdIdmodel.getData().get(position).getProductCode(), true);
                                }


                        }
                        return false;
                    }
                });
                holder.img_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(getActivity(),"111",Toast.LENGTH_SHORT).show();
                    }
                });
                holder.tv_money.setText(  "¥"+DoubleUtils.deal100SaveTwo(themdIdmodel.getData().get(position).getSellPrice()+""));


                // The image URL is Constants.Api.ossPicPre followed by the product's photo path.
                GlideUtils. DrawableTransformCop(getActivity(), holder.  img_pic, Constants.Api.ossPicPre +themdIdmodel.getData().get(position). getProductPhoto(), 8, false, true, false, true);

                holder.tv_text.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                isfirstdownY=event.getY();
                                return true;
                            case MotionEvent.ACTION_UP:
                                // A tap on the text opens the page only when the lift Y equals the
                                // press Y exactly, which is stricter than the 10 px window on the
                                // image.
                                if(isfirstdownY==(event.getY())){
                                    Html5Activity.newIntent(getContext(), "线路详情",
                                            "http://app.travel.example/fdly/#/lineDetails?productCode="+themdIdmodel.getData().get(position).getProductCode(), true);
                                }

                        }
                        return false;
                    }
                });
            }
        }
/**
 * 产品形态 1:跟团游 2:自由行，其他返回空串
 */
private String  switchType(String invoiceType){
    String  type="";
    switch (invoiceType){
        case "1":
            type= "跟团游";
            break;
        case "2":
            type= "自由行";
            break;
    }

    return type;
}
        @Override
        public int getItemCount() {
            return themdIdmodel.getData().size();
        }

        /**
         * Holds the row's five views; its own isfirstdownY is separate from the adapter's field of
         * the same name.
         */
        class MessageHolder extends RecyclerView.ViewHolder {
            float  isfirstdownY=0;
            private TextView tv_text;
            private TextView tv_place_flag;
            private TextView tv_sell;
            private ImageView img_pic;
            private TextView tv_money;
            public MessageHolder(View itemView) {
                super(itemView);
                tv_text = ((TextView) itemView.findViewById(R.id.tv_text));
                tv_place_flag = ((TextView) itemView.findViewById(R.id.tv_place_flag));
                tv_sell = ((TextView) itemView.findViewById(R.id.tv_sell));
                tv_money = ((TextView) itemView.findViewById(R.id.tv_money));
                img_pic = ((ImageView) itemView.findViewById(R.id.img_pic));

                itemView.findViewById(R.id.img_pic).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        switch (action) {

                            case MotionEvent.ACTION_DOWN:

                                isfirstdownY = event.getY();
                                break;

                            case MotionEvent.ACTION_CANCEL:
                                Logger.e("滑动", "ACTION_CANCEL" + event.getY());
                                break;
                            case MotionEvent.ACTION_UP:
                                  if(isfirstdownY==event.getY()){

                              }
                                break;

                            default:
                                break;

                        }
                        return false;
                    }
                });
            }
        }
    }
}
