/*
 * Backs a destination picker list whose layout depends on whether a located city is set. With one,
 * three header rows come first: a region-name row, the located city and a grid of recently chosen
 * cities, followed by the destination rows. Without one, only destination rows appear.
 * getItemCount, getItemViewType and onBindViewHolder all switch on currentCity being null, so the
 * offset of three between adapter position and mCityList index holds only while it is set. Each
 * clickable row takes the same path on click: it rewrites the recent-city history stored through
 * LitePal, posts the chosen city as a sticky EventBus event, and then judgeIntent decides which
 * screen to open or whether to close the host.
 */
package com.velnoza.travel.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.CharacterParser;
import com.velnoza.travel.ui.home.chain.DestinationActivity;
import com.velnoza.travel.ui.home.chain.DestinationDetailActivity;
import com.velnoza.travel.ui.home.chain.SearchResultActivity;
import com.velnoza.travel.ui.home.holder.IndexCityViewHolder;
import com.velnoza.travel.ui.home.model.DestinationDataModel;
import com.velnoza.travel.ui.home.model.DestinationSelectCityModel;
import com.velnoza.travel.ui.home.model.IndexCityListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class InlandLevelContentAdapter extends RecyclerView.Adapter {


    /**
     * Located city. Null switches the adapter to the headerless layout, and a non-null value adds
     * three header rows ahead of mCityList.
     */
    private IndexCityListModel.DataBean currentCity;
    /**
     * Text for the position-0 header row; a null value is shown as an empty string.
     */
    private String currentCityName;
    /**
     * Destination rows. A null list counts as zero rows, and replacing it through setCityListData
     * does not notify the list.
     */
    private List<DestinationDataModel.DataBean.DestinationVoListBean> mCityList;
    /**
     * Recent choices drawn as the grid in row 2, three per line.
     */
    private List<DestinationSelectCityModel> hisCitys = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * When true, judgeIntent opens and closes nothing, so a click only saves history and posts the
     * sticky event.
     */
    private boolean isCondition;
    /**
     * A non-empty value makes a click open the destination detail screen; an empty or null value
     * makes it finish the host DestinationActivity instead.
     */
    private String mCatId;
    /**
     * When true and isCondition is false, a click also opens the search result screen with the
     * chosen area name.
     */
    private boolean isTravelSearchResult=false;

    private CharacterParser characterParser;
    private static final String TAG = "InlandLevelContentAdapt";

    /**
     * When isCondition is false and catId is empty, context must be a DestinationActivity, because
     * judgeIntent casts it in order to finish it.
     */
    public InlandLevelContentAdapter(Context context, boolean isCondition,String catId,boolean isTravelSearchResult) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.isCondition=isCondition;
        mCatId=catId;
        this.isTravelSearchResult=isTravelSearchResult;
    }

    /**
     * Only position 1, the current-location header, is refreshed, unless the header rows appear
     * or go, which redraws the whole list.
     */
    public void setCurrentyCityData(IndexCityListModel.DataBean currentCity) {
        // True only when currentCity flips between null and non-null, as on a first location fix.
        // The count then goes from n to n + 3 and every row shifts, so refreshing one item would
        // leave the other rows bound to the wrong types.
        boolean headersChange = (this.currentCity == null) != (currentCity == null);
        this.currentCity = currentCity;
        if (headersChange) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(1);
        }
    }

    public void setCurrentCityName(String currentCityName){
        this.currentCityName=currentCityName;
    }

    /**
     * Does not notify; the caller must refresh the list after setting it.
     */
    public void setCityListData(List<DestinationDataModel.DataBean.DestinationVoListBean> cityList) {
        mCityList = cityList;
    }

    public void setHisCityData(List<DestinationSelectCityModel> hisCitys) {
        this.hisCitys = hisCitys;
        // Refreshes only position 2. That is the history grid only while currentCity is set;
        // otherwise it is a destination row, which gets rebound from mCityList.
        notifyItemChanged(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // getItemViewType only returns 0, 1, 2 or 4, and each of these has a branch here.
        RecyclerView.ViewHolder holder = null;

        if (viewType == 0) {
            holder = new IndexCityViewHolder.SelectCountyViewHolder(mContext,
                    mLayoutInflater.inflate(R.layout.litem_select_county, parent, false));
        } else if (viewType == 1) {
            holder = new IndexCityViewHolder.CurrentCityViewHolder(
                    mLayoutInflater.inflate(R.layout.item_current_city, parent, false));
        } else if (viewType == 2) {
            holder = new IndexCityViewHolder.HisCityViewHolder(
                    mLayoutInflater.inflate(R.layout.item_his_city, parent, false));
        } else if (viewType == 4) {
            holder = new IndexCityViewHolder.CityListViewHolder(
                    mLayoutInflater.inflate(R.layout.item_destination_city_list, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Headerless layout: every position maps straight to mCityList, so no offset is
        // subtracted.
        if (currentCity==null){
            setHolderData((IndexCityViewHolder.CityListViewHolder) holder, position);
        }else {
            if (position==0){
                setSelectCityData((IndexCityViewHolder.SelectCountyViewHolder) holder);
            }
            if (position == 1) {
                setCurrentHolderData((IndexCityViewHolder.CurrentCityViewHolder) holder, position);
            }
            if (position == 2) {
                setHisHolderData((IndexCityViewHolder.HisCityViewHolder) holder, position);
            }
            if (position > 2) {
                // Removes the three header rows from the index: position 3 binds mCityList[0] and
                // position 5 binds mCityList[2].
                setHolderData((IndexCityViewHolder.CityListViewHolder) holder, position - 3);
            }
        }
    }

    private void setSelectCityData(IndexCityViewHolder.SelectCountyViewHolder viewHolder) {

        if (viewHolder instanceof IndexCityViewHolder.SelectCountyViewHolder){
            final IndexCityViewHolder.SelectCountyViewHolder vh=(IndexCityViewHolder.SelectCountyViewHolder)viewHolder;
            if (currentCityName==null){
               vh.setSelectCurrentCityName("");
            }else {
               vh.setSelectCurrentCityName(currentCityName);
            }
        }

    }

    private void setCurrentHolderData(IndexCityViewHolder.CurrentCityViewHolder viewHolder, int position) {

        // The located city is clickable only when its area name is non-empty; otherwise the row is
        // disabled and shows a failure text.
        if (currentCity != null && !TextUtils.isEmpty(currentCity.getAreaName())) {
            Log.e("+66666", currentCity.getAreaName() + "   ---   " + currentCity.getAreaId());
            viewHolder.setCurrentCityName(currentCity.getAreaName());
            viewHolder.setCurrentCityNameTitle("当前定位");
            viewHolder.clickEnable(true);
            viewHolder.setOnCurrentCityItemListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When exactly one history row already holds this area id, it is removed, so
                    // that the save below moves the city to the newest end instead of storing it
                    // twice.
                    if (DataSupport.where("areaId=?", "" + currentCity.getAreaId()).count(DestinationSelectCityModel.class) == 1) {
                        DataSupport.deleteAll(DestinationSelectCityModel.class, "areaId=?", "" + currentCity.getAreaId());
                    }

                    // Caps the history. With 9 or more rows stored, the row returned by findFirst
                    // is dropped before the new one is added. For example, 9 rows become 8 and
                    // then 9 again after the save.
                    if (DataSupport.count(DestinationSelectCityModel.class) >= 9) {
                        DataSupport.deleteAll(DestinationSelectCityModel.class, "areaId=?",
                                "" + DataSupport.findFirst(DestinationSelectCityModel.class).getAreaId());
                    }
                    DestinationSelectCityModel selectCity = new DestinationSelectCityModel();
                    selectCity.setAreaId(currentCity.getAreaId());
                    selectCity.setAreaName(currentCity.getAreaName());
                    selectCity.save();
                    // Sticky, so a subscriber that registers after this click still receives the
                    // chosen city.
                    EventBus.getDefault().postSticky(selectCity);
                    judgeIntent(selectCity);

                }
            });
        } else {
            // Disables clicks so the failure row cannot start a selection.
            viewHolder.clickEnable(false);
            viewHolder.setCurrentCityName("定位失败");
        }

    }

    private void judgeIntent(DestinationSelectCityModel selectCity){
        if (!isCondition){

            // This branch and the one below both run: with isTravelSearchResult set, the search
            // screen starts, and then the detail screen also starts or the host finishes.
            if (isTravelSearchResult){
                jumpTravelSearchResult(selectCity.getAreaName());
            }

            if (!TextUtils.isEmpty(mCatId)){
               Intent intent=new Intent(mContext,DestinationDetailActivity.class);
                intent.putExtra("destinationId",String.valueOf(selectCity.getAreaId()));
                intent.putExtra("title",String.valueOf(selectCity.getAreaName()));
                mContext.startActivity(intent);
            }else {
                ((DestinationActivity) mContext).finish();
            }
        }
    }

    private void setHisHolderData(IndexCityViewHolder.HisCityViewHolder holder, int position) {

        // Null or empty history hides the whole section instead of drawing an empty grid.
        if (hisCitys != null && hisCitys.size() > 0) {

            LinearLayout container = holder.getContainer();
            container.setVisibility(View.VISIBLE);
            holder.setHis_llVisible(true);

            // Rebuilt from scratch on each bind, because a recycled holder would otherwise keep
            // the lines it had before.
            container.removeAllViews();

            // Splits the history into full lines of three plus one partial line. For example, 7
            // entries give row = 2 and remainder = 1, so indices 0..5 fill two lines and index 6
            // goes on a third.
            int row = hisCitys.size() / 3;
            int remainder = hisCitys.size() % 3;

            int i = 0;
            for (i = 0; i < row; i++) {
                View view = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);

                tv_hot_01.setVisibility(View.VISIBLE);
                tv_hot_02.setVisibility(View.VISIBLE);
                tv_hot_03.setVisibility(View.VISIBLE);

                tv_hot_01.setText(hisCitys.get(i * 3).getAreaName());
                tv_hot_02.setText(hisCitys.get(i * 3 + 1).getAreaName());
                tv_hot_03.setText(hisCitys.get(i * 3 + 2).getAreaName());

                // Copy of the loop index for the click listeners; each cell maps back to hisCitys
                // index finalI * 3 + column.
                final int finalI = i;
                tv_hot_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHisSelectCityData(finalI * 3);

                    }
                });
                tv_hot_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHisSelectCityData(finalI * 3 + 1);

                    }
                });
                tv_hot_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHisSelectCityData(finalI * 3 + 2);

                    }
                });

                container.addView(view);
            }
            // After the loop, i equals row, so i * 3 is the first index not yet placed.
            if (remainder > 0) {
                View view = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);
                // The third cell is never used on a partial line; INVISIBLE rather than GONE keeps
                // its space in the line.
                tv_hot_03.setVisibility(View.INVISIBLE);

                final int finalI = i;
                // With remainder 1 only the first cell is shown; with remainder 2 the first two
                // cells are shown.
                if (remainder == 1) {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(hisCitys.get(i * 3).getAreaName());
                    tv_hot_02.setVisibility(View.INVISIBLE);
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            setHisSelectCityData(finalI * 3);
                        }
                    });
                } else {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_02.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(hisCitys.get(i * 3).getAreaName());
                    tv_hot_02.setText(hisCitys.get(i * 3 + 1).getAreaName());

                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHisSelectCityData(finalI * 3);

                        }
                    });
                    tv_hot_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHisSelectCityData(finalI * 3 + 1);

                        }
                    });
                }
                container.addView(view);
            }
        } else {
            holder.setHis_llVisible(false);
        }

    }

    /**
     * 设置历史选择城市
     * @param finalI
     */
    private void setHisSelectCityData(int finalI) {

        // Removes the clicked entry before saving it again, so it moves to the newest end of the
        // history.
        DataSupport.deleteAll(DestinationSelectCityModel.class, "areaId =?",
                hisCitys.get(finalI).getAreaId());

        DestinationSelectCityModel selectCity = new DestinationSelectCityModel();
        selectCity.setAreaId(""+hisCitys.get(finalI).getAreaId());
        selectCity.setAreaName(hisCitys.get(finalI).getAreaName());
        selectCity.save();
        EventBus.getDefault().postSticky(selectCity);
        judgeIntent(selectCity);

    }

    private void setHolderData(IndexCityViewHolder.CityListViewHolder viewHolder, int position) {
        // Here position is already an mCityList index, because onBindViewHolder has removed the
        // header offset.
        final DestinationDataModel.DataBean.DestinationVoListBean city = mCityList.get(position);

        // A destination with a contact phone is shown as an info card with a phone line. Its
        // listener is set to null, so it takes no click action.
        if (!TextUtils.isEmpty(city.getCenterTel())) {
            viewHolder.setSpecialCityName(city.getCenterName(),"联系电话："+city.getCenterTel());
            viewHolder.setCityBg(city.getCenterPhoto());
            viewHolder.setOnCityListItemListener(null);
        } else {
            Log.d(TAG, "setHolderData: "+city.getDesName());
            viewHolder.setCityName(city.getDesName());
            viewHolder.setCityBg(city.getDesBackGround());
            viewHolder.setOnCityListItemListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same history rule as the located-city row: drop any entry with this id, drop
                    // the first stored row while nine or more remain, then save this city as the
                    // newest.
                    DataSupport.deleteAll(DestinationSelectCityModel.class, "areaId =?",
                            String.valueOf(city.getDesId()));
                    if (DataSupport.count(DestinationSelectCityModel.class) >= 9) {
                        DataSupport.deleteAll(DestinationSelectCityModel.class, "areaId =?",
                                DataSupport.findFirst(DestinationSelectCityModel.class).getAreaId());
                    }
                    DestinationSelectCityModel selectCity = new DestinationSelectCityModel();
                    selectCity.setAreaId(String.valueOf(city.getDesId()));
                    selectCity.setAreaName(city.getDesName());
                    selectCity.save();
                    EventBus.getDefault().postSticky(selectCity);
                    judgeIntent(selectCity);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {

        // With headers, position 0 is the region row, 1 the located city, 2 the history grid, and
        // 3 onward are destination rows of type 4. Without headers, every row is type 4.
        int viewType = 0;
        if (currentCity != null) {
            if (position == 0) {
                viewType = 0;
            }else  if (position == 1) {
                viewType = 1;
            } else if (position == 2) {
                viewType = 2;
            }
            else if (position > 2) {
                viewType = 4;
            }
        } else {
            viewType = 4;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {

        // For example, 5 destinations give 8 rows with a located city and 5 without. A located
        // city with a null list still gives the 3 header rows.
        int cityListSize = 0;
        if (currentCity == null) {
            if (mCityList == null) {
                cityListSize = 0;
            } else {
                cityListSize = mCityList.size();
            }
        } else {
            if (mCityList == null) {
                cityListSize = 3;
            } else {
                cityListSize = mCityList.size() + 3;
            }
        }
        return cityListSize;

    }


    /**
     * 跳转到搜索结果页
     *
     * @param inputStr
     */
    private void jumpTravelSearchResult(String inputStr) {
        // The chosen area name becomes the search text.
        Intent intent = new Intent(mContext, SearchResultActivity.class);
        intent.putExtra("searchStr", inputStr);
        mContext.startActivity(intent);
    }
}
