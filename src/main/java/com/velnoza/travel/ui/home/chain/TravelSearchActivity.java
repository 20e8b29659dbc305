/*
 * Runs the travel search screen, which shows recommended destinations, hot words and search
 * history while the box is empty, and grouped live results while the user types. At start it
 * resolves a city name from cached preferences and sends it to getDestinationInfo; the returned
 * destination id then drives searchBefore, which fills the destination and hot-word flow layouts.
 * Each text change calls searching(), whose response is repacked into a SearchingPackDataModel,
 * sorted into realData and handed to the SearchingAdapter. Tapping a word, pressing search or
 * tapping a history entry goes through saveCurrentDataAndJump, which records the term in the local
 * history table before opening the result screen. The EventBus registration made in init is
 * removed in onDestroy.
 */
package com.velnoza.travel.ui.home.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.gson.Gson;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.BaseRecyclerModel;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.adapter.SearchingAdapter;
import com.velnoza.travel.ui.home.model.DestinationInfoModel;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.home.model.SearchBeforeModel;
import com.velnoza.travel.ui.home.model.SearchHisModel;
import com.velnoza.travel.ui.home.model.SearchingDataModel;
import com.velnoza.travel.ui.home.model.SearchingPackDataModel;
import com.velnoza.travel.ui.home.view.flowView.Flow;
import com.velnoza.travel.widget.edittext.ClearableEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import rx.functions.Func1;

public class TravelSearchActivity extends BaseAct {
    private static final String TAG = "TravelSearchActivity";
    private ClearableEditText cet_search;
    private AutoFlowLayout flowLayout_destination;
    private LinearLayout all_reffer_ll;
    private LinearLayout ll_his;
    private AutoFlowLayout flowLayout_hot;
    private AutoFlowLayout flowLayout_history;
    private FlowAdapter flowAdapter;
    private LinearLayout his_city_container;
    /**
     * History rows loaded once in init, newest id first; the history flow layout itself is rebuilt
     * from the table in onResume instead.
     */
    private List<SearchHisModel> hisCitys;
    private RecyclerView rv_search;
    private SearchingAdapter adapter;
    private String searchStr;
    /**
     * Destination id sent by searchBefore; first set from the getDestinationInfo response and
     * later replaced by any DestinationSelectCityModel event.
     */
    private String destinationId;
    private String destinationName;
    private String locationName;
    /**
     * Switched-city name read from the cache in getDestinationInfo; starts empty so the emptiness
     * check there has a value even before the cache is read.
     */
    private String areaName = "";
    /**
     * Latest live-search result in the sectioned shape the adapter reads; each searching()
     * response replaces it and loadViewData rebuilds the list from it.
     */
    private SearchingPackDataModel searchingPackDataModel;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_travel_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are looked up and the text watcher is attached before the text is preset below,
        // because setText fires afterTextChanged, which dereferences rv_search and adapter right
        // away.
        hideOrShowToolbar(true);
        cet_search = $(R.id.cet_search);
        $(R.id.tv_cancle).setOnClickListener(this);
        cet_search.addTextChangedListener(tWatcher);
        cet_search.setOnEditorActionListener(onEditorActionListener);
        flowLayout_destination = $(R.id.flowLayout_destination);
        all_reffer_ll = $(R.id.all_reffer_ll);
        ll_his = $(R.id.ll_his);
        flowLayout_hot = $(R.id.flowLayout_hot);
        flowLayout_history = $(R.id.flowLayout_history);
        rv_search = $(R.id.rv_search);
        rv_search.setLayoutManager(new LinearLayoutManager(aty));
        adapter = new SearchingAdapter(aty);
        rv_search.setAdapter(adapter);
        adapter.setOnItemStrategyListener(onItemStrategyListener);
        adapter.setOnItemCatListener(onItemCatListener);
        adapter.setOnItemHotListener(onItemHotListener);
        adapter.setOnItemRecommondListener(onItemRecmoondListener);
        adapter.setOnItemScenicListener(onItemScenicListener);

        $(R.id.clear_search_his_tv).setOnClickListener(this);
        $(R.id.destination_all_tv).setOnClickListener(this);
        $(R.id.change_other_tv).setOnClickListener(this);
        // Both recommendation layouts are capped at three lines, so long word lists are cut off
        // rather than pushing the history section down.
        flowLayout_destination.setMaxLines(3);
        flowLayout_hot.setMaxLines(3);
        /*初始化历史数据*/
        hisCitys = DataSupport.order("id desc").find(SearchHisModel.class);
        // A search term passed in by the caller is put back into the box; through the text watcher
        // this also starts a live search and shows the result list.
        searchStr = getIntent().getStringExtra("searchStr");
        if (searchStr != null) {
            cet_search.setText(searchStr);
            rv_search.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().register(this);
        // Starts the chain that fills the recommendation layouts: city lookup first, then
        // searchBefore with the resolved destination id.
        getDestinationInfo();
    }

    /**
     * Shows the soft keyboard about one second later on a Timer thread, giving the window time to
     * attach before the input method is asked to show it.
     */
    private void showKeyboard() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) cet_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(cet_search, 0);
            }
        }, 998);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is rebuilt on every resume so a term saved just before leaving for the result
        // screen shows up on return.
        setMoreHistoryViewData();
        showKeyboard();
    }

    /**
     * Receives posted events on the main thread; only DestinationSelectCityModel is acted on, and
     * its area id becomes the id used by the next "change other" request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
        if (object instanceof DestinationSelectCityModel) {
            Log.d("TravelSearchActivity", "onEventMainThread: ");
            destinationId = ((DestinationSelectCityModel) object).getAreaId();
            destinationName = ((DestinationSelectCityModel) object).getAreaName();
        }

    }


    /**
     * Opens the travel-guide screen for a guide result; the destination id comes from the first
     * entry of the bean's array, and when that array is empty the screen opens with no id extra.
     */
    private View.OnClickListener onItemStrategyListener = new View.OnClickListener() {//点攻略目的地
        @Override
        public void onClick(View v) {
            SearchingPackDataModel.StrategyDataBean item = (SearchingPackDataModel.StrategyDataBean) v.getTag();
            if (item != null) {
                Intent intent = new Intent(aty, PlayCaptureActivity.class);
                if (item.getDataArray() != null && item.getDataArray().size() > 0) {
                    intent.putExtra("destinationId", item.getDataArray().get(0).getId() + "");
                }
                showActivity(aty, intent);
            }

        }
    };
    /**
     * Opens the result screen filtered to the tapped product category, passing the category id
     * together with the text currently in the search box.
     */
    private View.OnClickListener onItemCatListener = new View.OnClickListener() {//点产品类型
        @Override
        public void onClick(View v) {
            SearchingPackDataModel.CatDataBean.DataArrayBeanX item = (SearchingPackDataModel.CatDataBean.DataArrayBeanX) v.getTag();
            if (item != null) {
                SearchResultActivity.instance(aty, item.getId(), getInputStr(cet_search));
            }

        }
    };
    /**
     * Opens destination detail for a hot-destination result, passing its pId as the destination id
     * and its name as the title.
     */
    private View.OnClickListener onItemHotListener = new View.OnClickListener() {//目的地
        @Override
        public void onClick(View v) {
            SearchingPackDataModel.HotDataBean.DataArrayBeanXX item = (SearchingPackDataModel.HotDataBean.DataArrayBeanXX) v.getTag();
            if (item != null) {
                Intent intent = new Intent(aty, DestinationDetailActivity.class);
                intent.putExtra("destinationId", String.valueOf(item.getPId()));
                intent.putExtra("title", String.valueOf(item.getName()));
                showActivity(aty, intent);
            }

        }
    };
    /**
     * Opens the line-detail web page for a recommended route, appending the item's code as the
     * product code query value.
     */
    private View.OnClickListener onItemRecmoondListener = new View.OnClickListener() {//线路推荐
        @Override
        public void onClick(View v) {
            SearchingPackDataModel.RecommendDataBean.DataArrayBeanXXX item = (SearchingPackDataModel.RecommendDataBean.DataArrayBeanXXX) v.getTag();
            if (item != null) {
                Html5Activity.newIntent(aty, item.getName() + "", "http://app.voyage.example/fdly/#/lineDetails?productCode=" + item.getCodeX(), true);
            }

        }
    };
    /**
     * Opens the scenic-spot web page with a favourite icon; the spot number goes both into the
     * page query and into a separate scenicSpotId extra, and recommendId is left empty.
     */
    private View.OnClickListener onItemScenicListener = new View.OnClickListener() {//景点
        @Override
        public void onClick(View v) {
            SearchingPackDataModel.ScenicDataBean.ScenicBean item = (SearchingPackDataModel.ScenicDataBean.ScenicBean) v.getTag();
            if (item != null) {
                Intent intentAsk = new Intent(aty, AdvanceH5WithCollectActivity.class);
                intentAsk.putExtra("title", item.getName());
                String url = "http://app.voyage.example/jd/#/scenicSpotDetail?scenicSpotId=" + item.getNumber() + "&recommendId=";
                intentAsk.putExtra("url", url);
                intentAsk.putExtra("isNeedRightIcon", true);
                intentAsk.putExtra("scenicSpotId", String.valueOf(item.getNumber()));
                showActivity(aty, intentAsk);
            }

        }
    };
    /**
     * Treats either the keyboard's search action or an Enter key event as a submit of the current
     * text; returning true consumes it so the editor takes no default action.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                saveCurrentDataAndJump(getInputStr(cet_search));
                return true;
            }
            return false;
        }
    };
    private AutoFlowLayout.OnItemClickListener destinationClickListener = new AutoFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int MatcherPosition, View view) {
            String bean = (String) view.getTag();
            Log.d("TravelSearchActivity", "onItemClick: " + bean);
            saveCurrentDataAndJump(bean + "");
        }
    };


    private AutoFlowLayout.OnItemClickListener hotClickListener = new AutoFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int MatcherPosition, View view) {
            String bean = (String) view.getTag();
            Log.d("TravelSearchActivity", "onItemClick: " + bean);
            saveCurrentDataAndJump(bean + "");
        }
    };

    private AutoFlowLayout.OnItemClickListener hisClickListener = new AutoFlowLayout.OnItemClickListener() {
        @Override
        public void onItemClick(int MatcherPosition, View view) {
            String bean = (String) view.getTag();
            Log.d("TravelSearchActivity", "onItemClick: " + bean);
            saveCurrentDataAndJump(bean + "");
        }
    };
    /**
     * Shared by every word in the destination, hot-word and history layouts: each word's view tag
     * holds its label string, and a view with no tag is ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String bean = (String) v.getTag();
            if (bean != null) {
                Log.d("TravelSearchActivity", "onItemClick: " + bean);
                saveCurrentDataAndJump(bean + "");
            }

        }
    };

    /**
     * Records a search term and opens the result screen for it. The history table is treated as
     * newest-last by id, and at most one old row is dropped per call.
     */
    private void saveCurrentDataAndJump(String str) {

        // The search id is the new object's identity hash, so it is not derived from the term and
        // two saves of the same term get different ids.
        SearchHisModel searchModel = new SearchHisModel();
        searchModel.setSearchId(String.valueOf(searchModel.hashCode()));
        searchModel.setSearchName(str);
        searchModel.save();//点搜索 都往字段里存值
        //新数据的名字在已存在的历史记录找到了
        if (DataSupport.count(SearchHisModel.class) > 1) {
            if (DataSupport.where("searchName=?", searchModel.getSearchName() + "").count(SearchHisModel.class) >= 1) {
                DataSupport.deleteAll(SearchHisModel.class, "searchName=?", searchModel.getSearchName() + "");
                SearchHisModel searchModel2 = new SearchHisModel();
                searchModel2.setSearchId(String.valueOf(searchModel.hashCode()));
                searchModel2.setSearchName(str);
                searchModel2.save();
            }
        }
        // Trims to nine rows by deleting the row whose searchId matches the first row LitePal
        // returns, the lowest id. Example: nine stored terms plus a new one make ten, the oldest
        // is removed, leaving nine.
        if (DataSupport.count(SearchHisModel.class) > 9) {//多于9条 移除id最小那条数据
            DataSupport.deleteAll(SearchHisModel.class, "searchId=?", DataSupport.findFirst(SearchHisModel.class).getSearchId() + "");
        }

        // Posted sticky so a subscriber that registers after this call, such as one on the screen
        // being opened, still receives the term. The event carries the first object saved above,
        // whose row the duplicate step may already have removed.
        EventBus.getDefault().postSticky(searchModel);
        Intent intent = new Intent(aty, SearchResultActivity.class);
        intent.putExtra("searchStr", str);
        showActivity(aty, intent);
    }

    private void setHisHolderData() {

        if (hisCitys != null) {
            his_city_container.setVisibility(View.VISIBLE);
            his_city_container.removeAllViews();
            int size = 3;
            int row = hisCitys.size() / 3;
            int remainder = hisCitys.size() % 3;
            int i;
            for (i = 0; i < row; i++) {
                View view = View.inflate(aty, R.layout.s_hot_city, null);
                TextView tv_hot_01 = view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = view.findViewById(R.id.tv_hot_03);
                tv_hot_01.setVisibility(View.VISIBLE);
                tv_hot_02.setVisibility(View.VISIBLE);
                tv_hot_03.setVisibility(View.VISIBLE);
                tv_hot_01.setText(hisCitys.get(i * size).getSearchName());
                tv_hot_02.setText(hisCitys.get(i * size + 1).getSearchName());
                tv_hot_03.setText(hisCitys.get(i * size + 2).getSearchName());

                final int finalI = i;
                tv_hot_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setHisSelectCityData(finalI * 3);
                    }
                });
                tv_hot_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setHisSelectCityData(finalI * 3 + 1);
                    }
                });
                tv_hot_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setHisSelectCityData(finalI * 3 + 2);
                    }
                });
                his_city_container.addView(view);

            }
            if (remainder > 0) {
                View view = View.inflate(aty, R.layout.s_hot_city, null);
                TextView tv_hot_01 = view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = view.findViewById(R.id.tv_hot_03);
                tv_hot_03.setVisibility(View.INVISIBLE);
                final int finalI = i;
                if (remainder == 1) {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(hisCitys.get(i * size).getSearchName());
                    tv_hot_02.setVisibility(View.INVISIBLE);
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            setHisSelectCityData(finalI * 3);
                        }
                    });
                } else {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_02.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(hisCitys.get(i * 3).getSearchName());
                    tv_hot_02.setText(hisCitys.get(i * 3 + 1).getSearchName());
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setHisSelectCityData(finalI * 3);
                        }
                    });
                    tv_hot_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setHisSelectCityData(finalI * 3 + 1);
                        }
                    });
                }
                his_city_container.addView(view);

            }
        }
    }

    private void setHisSelectCityData(int finalI) {
        DataSupport.deleteAll(SearchHisModel.class, "searchId =?", hisCitys.get(finalI).getSearchId());

        SearchHisModel selectCity = new SearchHisModel();
        //select被用作一个要张贴的事件。
        selectCity.setSearchId(hisCitys.get(finalI).getSearchId() + "");
        selectCity.setSearchName(hisCitys.get(finalI).getSearchName());
        selectCity.save();
        EventBus.getDefault().postSticky(selectCity);

        goBack();
    }

    /**
     * 设置热门目的地
     */
    private void setDestinationViewData(List<SearchBeforeModel.DataBean.DestinationListBean> data) {
        // Rebuilds the recommended-destination words from scratch; each word's tag holds the
        // destination name so mOnClickListener can search for it.
        flowLayout_destination.clearViews();
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(aty).inflate(R.layout.before_search_flow_item, null, false);
            TextView des = view.findViewById(R.id.tv_tag);
            des.setText(data.get(i).getDestinationName() + "");
            des.setTag(data.get(i).getDestinationName());
            des.setOnClickListener(mOnClickListener);
            flowLayout_destination.addView(view);
        }
    }

    /**
     * Rebuilds the hot-word layout the same way, using each plain string as both label and tag.
     */
    private void setHotViewData(List<String> data) {
        flowLayout_hot.clearViews();
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(aty).inflate(R.layout.before_search_flow_item, null, false);
            TextView des = view.findViewById(R.id.tv_tag);
            des.setText(data.get(i));
            des.setTag(data.get(i));
            des.setOnClickListener(mOnClickListener);
            flowLayout_hot.addView(view);
        }
    }

    private void setHistoryViewData() {
        for (int i = 0; i < 20; i++) {
            View view = LayoutInflater.from(aty).inflate(R.layout.before_search_flow_item, null, false);
            TextView des = view.findViewById(R.id.tv_tag);
            des.setText("His" + (i * 200));
            flowLayout_history.addView(view);
        }
    }

    /**
     * Rebuilds the history words from the table, walking the rows from last to first so, with rows
     * in id order, the most recent search comes first. When the table is empty the section's
     * visibility is left as it was.
     */
    private void setMoreHistoryViewData() {
        flowLayout_history.clearViews();
        List<SearchHisModel> datas = DataSupport.findAll(SearchHisModel.class);
        if (datas != null && datas.size() > 0) {
            for (int i = datas.size() - 1; i >= 0; i--) {
                View view = LayoutInflater.from(aty).inflate(R.layout.before_search_flow_item, null, false);
                TextView des = view.findViewById(R.id.tv_tag);
                des.setText(datas.get(i).getSearchName());
                des.setTag(datas.get(i).getSearchName());
                des.setOnClickListener(mOnClickListener);
                flowLayout_history.addView(view);
            }
            ll_his.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Cancel opens the main screen instead of just finishing this one.
        if (view.getId() == R.id.tv_cancle) {
            showActivity(aty, MainActivity.class);
        } else if (view.getId() == R.id.clear_search_his_tv) {
            // Clearing only runs when at least one history row exists; it empties the table and
            // the word layout but does not hide the history section.
            if (DataSupport.findFirst(SearchHisModel.class) != null) {
                DataSupport.deleteAll(SearchHisModel.class);
                flowLayout_history.clearViews();
            }
        } else if (view.getId() == R.id.destination_all_tv) {
            Intent intent = new Intent(this, DestinationActivity.class);
            // The flag tells the destination picker that it was opened from travel search.
            intent.putExtra("isTravelSearchResult", true);
            startActivity(intent);
        } else if (view.getId() == R.id.change_other_tv) {
            // "Change other" asks for a new set of recommended words for the current
            // destinationId.
            searchBefore();
        }
    }


    TextWatcher tWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // The two areas swap on emptiness: empty text shows the recommendations and hides results,
        // any text does the reverse. A live search is sent on every change, including when the box
        // is cleared.
        @Override
        public void afterTextChanged(Editable editable) {

            rv_search.setVisibility(TextUtils.isEmpty(getInputStr(cet_search)) ? View.GONE : View.VISIBLE);
            all_reffer_ll.setVisibility(TextUtils.isEmpty(getInputStr(cet_search)) ? View.VISIBLE : View.GONE);

            searching();
            adapter.setKeyWord(getInputStr(cet_search));
        }
    };

    private List<Flow> getDta() {
        List<Flow> datas = new ArrayList<Flow>();
        for (int i = 0; i < 20; i++) {
            Flow flow = new Flow();
            flow.setFlowId("1" + i);
            flow.setFlowName("test" + i);
            datas.add(flow);
        }
        return datas;
    }

    /**
     * Turns the packed search result into adapter rows. Each non-empty section gets a fixed type
     * number (guides 1, categories 2, hot destinations 3, recommended routes 5, scenic spots 6),
     * then the list is sorted with the BaseRecyclerModel comparator. The list is cleared before
     * the null check, so a missing model leaves the previous rows in realData.
     */
    private void loadViewData() {

        if (realData != null) {
            realData.clear();
        }
        if (searchingPackDataModel == null) {
            return;
        }

        if (searchingPackDataModel.getStrategyData() != null && searchingPackDataModel.getStrategyData().getDataArray().size() > 0) {
            searchingPackDataModel.getStrategyData().setBaseRecylerType(1);
            realData.add(searchingPackDataModel.getStrategyData());
        }
        // The category section is judged by its product total rather than its list size, so it is
        // shown only when the total is above zero.
        if (searchingPackDataModel.getCatData() != null && searchingPackDataModel.getCatData().getTotalProduct() > 0) {
            searchingPackDataModel.getCatData().setBaseRecylerType(2);
            realData.add(searchingPackDataModel.getCatData());
        }
        if (searchingPackDataModel.getHotData() != null && searchingPackDataModel.getHotData().getDataArray().size() > 0) {
            searchingPackDataModel.getHotData().setBaseRecylerType(3);
            realData.add(searchingPackDataModel.getHotData());
        }
        if (searchingPackDataModel.getRecommendData() != null && searchingPackDataModel.getRecommendData().getDataArray().size() > 0) {
            searchingPackDataModel.getRecommendData().setBaseRecylerType(5);
            realData.add(searchingPackDataModel.getRecommendData());
        }
        if (searchingPackDataModel.getScenicData() != null && searchingPackDataModel.getScenicData().getScenic().size() > 0) {
            searchingPackDataModel.getScenicData().setBaseRecylerType(6);
            realData.add(searchingPackDataModel.getScenicData());
        }
        Collections.sort(realData, new BaseRecyclerModel());
        showContentView(realData);
    }

    /**
     * Reused row list for the adapter; loadViewData clears and refills this same instance on each
     * search.
     */
    public List<BaseRecyclerModel> realData = new ArrayList<>();

    /**
     * Replaces all adapter rows with the given list; the flag passed to addAllData is true only
     * when the list is null. The error state is set only if there is no adapter yet.
     */
    public void showContentView(List<BaseRecyclerModel> data) {
        if (adapter != null) {
            adapter.clear();
            adapter.addAllData(data, data == null);
        } else {
            setState(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the current box text as the keyword. Nothing stops earlier requests, so whichever
     * response arrives last decides what the list shows.
     */
    public void searching() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "" + getInputStr(cet_search));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searching(params).map(new Func1<SearchingDataModel, SearchingDataModel>() {
            @Override
            public SearchingDataModel call(SearchingDataModel model) {
                return model;
            }
        }), new CallBack<SearchingDataModel>() {
            @Override
            public void onResponse(SearchingDataModel data) {
                if (data != null) {
                    if (data.getCode() == 1) {
                        // The response lists are placed under the field names
                        // SearchingPackDataModel expects, with the scenic list nested under
                        // "scenic" inside "ScenicData". Serialising with fastjson and parsing with
                        // Gson converts them into the pack model's nested bean types. The
                        // LinkedHashMap keeps the keys in insertion order in the logged JSON.
                        LinkedHashMap maps = new LinkedHashMap();
                        HashMap mapScenic = new HashMap();
                        mapScenic.put("scenic", data.getScenicSpotList());
                        maps.put("strategyData", data.getDestinationStrategyList());
                        maps.put("catData", data.getCatCountList());
                        maps.put("hotData", data.getHotDestinationList());
                        maps.put("recommendData", data.getRecommendList());
                        maps.put("ScenicData", mapScenic);
                        Log.d("TravelSearchActivity", "onResponse: " + maps);
                        String str = JSON.toJSONString(maps);
                        Log.d("TravelSearchActivity", "onResponse: " + str);

                        searchingPackDataModel = new Gson().fromJson(str, SearchingPackDataModel.class);
                        loadViewData();
                    } else if (data.getCode() == 2) {

                    }
                }

            }
        });
    }

    /**
     * Fetches the recommended destinations and hot words for destinationId and fills both flow
     * layouts. A response without code 1 or without data leaves the existing words in place.
     */
    public void searchBefore() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("destinationId", destinationId);
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().searchBefore(hashMap), new CallBack<SearchBeforeModel>() {
            @Override
            public void onResponse(SearchBeforeModel data) {
                if (data.getCode() == 1 && data.getData() != null) {
                    setDestinationViewData(data.getData().getDestinationList());
                    setHotViewData(data.getData().getHotWord());
                }
            }
        });
    }


    /**
     * Picks the city to look up. A switched city always wins, then the located city, then a fixed
     * default. Example: located "A" with no switched city sends "A"; located "A" with switched "B"
     * sends "B"; neither sends the default.
     */
    public void getDestinationInfo() {
        Map<String, String> params = new HashMap<>();
        Log.d("TravelSearchActivity", "getDestinationInfo: ");
        areaName = SPCache.getString("switchCityName", "");
        locationName = SPCache.getString("cityName", "");
        if (!TextUtils.isEmpty(locationName)) {
            if (TextUtils.isEmpty(areaName)) {
                params.put("cityName", locationName);
            } else {
                params.put("cityName", areaName);
            }
        } else {
            if (TextUtils.isEmpty(areaName)) {
                params.put("cityName", "广州市");
            } else {
                params.put("cityName", areaName);
            }
        }
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getDestinationInfo(params).map(new Func1<DestinationInfoModel, DestinationInfoModel>() {
            @Override
            public DestinationInfoModel call(DestinationInfoModel model) {
                return model;
            }
        }), new CallBack<DestinationInfoModel>() {
            @Override
            public void onResponse(DestinationInfoModel data) {
                // The returned data value, turned into a string, becomes the destination id, and
                // only a code-1 reply goes on to load the recommended words.
                if (data != null && data.getCode() == 1) {
                    destinationId = String.valueOf(data.getData());
                    searchBefore();
                }
            }
        });
    }
}
