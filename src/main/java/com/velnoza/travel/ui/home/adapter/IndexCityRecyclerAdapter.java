/*
 * Drives a city picker list with four fixed header rows followed by an alphabetical city list: row
 * 0 shows the chosen name, row 1 the located city, row 2 a grid of history cities, row 3 a grid of
 * hot cities, and rows from 4 on map to cityList entries at position minus 4. Callers push data
 * through the setters, which store it in fields that onBindViewHolder reads, and some of those
 * setters refresh only their own header row. Every click path rewrites the stored SelectCityModel
 * rows through LitePal, posts the chosen SelectCityModel as a sticky EventBus event and finishes
 * the hosting IndexCityQuickActivity, so the context passed in must be that activity.
 */
package com.velnoza.travel.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.tool.CharacterParser;
import com.velnoza.travel.ui.home.chain.IndexCityQuickActivity;
import com.velnoza.travel.ui.home.holder.IndexCityViewHolder;
import com.velnoza.travel.ui.home.model.HotCityModel;
import com.velnoza.travel.ui.home.model.IndexCityListModel;
import com.velnoza.travel.ui.home.model.SelectCityModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class IndexCityRecyclerAdapter extends RecyclerView.Adapter {

    private final LayoutInflater mLayoutInflater;
    /**
     * Backs rows 4 and up; while it is null only the four header rows are counted.
     */
    private IndexCityListModel cityList;
    private CharacterParser characterParser;
    private Context mContext;
    /**
     * Located city for row 1; a null value or an empty area name puts that row into its disabled
     * failure state.
     */
    private IndexCityListModel.DataBean currentCity;
    private List<HotCityModel.DataBean> hotCitys;
    /**
     * Starts as an empty list so row 2 hides its history block before setHisCityData is called; a
     * later null also hides it.
     */
    private List<SelectCityModel> hisCitys = new ArrayList<>();
    /**
     * Shown in row 0; a null value is displayed as empty text.
     */
    private String currentCityName;

    public IndexCityRecyclerAdapter(Context context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Row 1 is the located-city header, so only that row is rebound.
     */
    public void setCurrentyCityData(IndexCityListModel.DataBean currentCity) {
        this.currentCity = currentCity;
        notifyItemChanged(1);
    }

    /**
     * Does not notify the adapter; row 0 shows the new name only when it is next bound, so set it
     * before the list is shown or refresh position 0 afterwards.
     */
    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    /**
     * Neither overload notifies the adapter, so the caller must refresh it for getItemCount and
     * the rows from 4 on to reflect the new list.
     */
    public void setCityListData(IndexCityListModel cityList, CharacterParser characterParser) {
        this.cityList = cityList;
        this.characterParser = characterParser;
    }

    public void setCityListData(IndexCityListModel cityList) {
        this.cityList = cityList;
    }

    /**
     * Row 2 holds the history grid, so only that position is rebound.
     */
    public void setHisCityData(List<SelectCityModel> hisCitys) {
        this.hisCitys = hisCitys;
        notifyItemChanged(2);
    }

    /**
     * Row 3 holds the hot-city grid, so only that position is rebound.
     */
    public void setHotCityData(List<HotCityModel.DataBean> hotCitys) {
        this.hotCitys = hotCitys;
        notifyItemChanged(3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type that getItemViewType never returns; each of the five types it
        // can return is matched below.
        RecyclerView.ViewHolder holder = null;
        if (viewType == IndexCityViewHolder.SELECT_COUNTY) {
            holder = new IndexCityViewHolder.SelectCountyViewHolder(mContext, mLayoutInflater.inflate(R.layout.litem_select_county, parent, false));
        } else if (viewType == IndexCityViewHolder.CURRENT_CITY) {
            holder = new IndexCityViewHolder.CurrentCityViewHolder(mLayoutInflater.inflate(R.layout.item_current_city, parent, false));
        } else if (viewType == IndexCityViewHolder.HIS_LIST) {
            holder = new IndexCityViewHolder.HisCityViewHolder(mLayoutInflater.inflate(R.layout.item_his_city, parent, false));
        } else if (viewType == IndexCityViewHolder.HOT_CITY) {
            holder = new IndexCityViewHolder.HotCityViewHolder(mLayoutInflater.inflate(R.layout.item_hot_city, parent, false));
        } else if (viewType == IndexCityViewHolder.CITY_LIST) {
            holder = new IndexCityViewHolder.CityListViewHolder(mLayoutInflater.inflate(R.layout.item_city_list, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each header row is bound from the field that backs it.
        if (position == 0) {
            setSelectCityData((IndexCityViewHolder.SelectCountyViewHolder) holder);
        }
        // The casts hold because getItemViewType maps these exact positions to the matching holder
        // types.
        if (position == 1) {
            setCurrentHolderData((IndexCityViewHolder.CurrentCityViewHolder) holder, position);
        }
        if (position == 2) {
            setHisHolderData((IndexCityViewHolder.HisCityViewHolder) holder, position);
        }
        if (position == 3) {
            setHotHolderData((IndexCityViewHolder.HotCityViewHolder) holder, position);
        }
        if (position > 3) {
            // List rows are shifted past the four headers: position 4 reads cityList entry 0,
            // position 10 reads entry 6.
            setHolderData((IndexCityViewHolder.CityListViewHolder) holder, position - 4);
        }
    }

    private void setSelectCityData(IndexCityViewHolder.SelectCountyViewHolder viewHolder) {
        if (viewHolder instanceof IndexCityViewHolder.SelectCountyViewHolder) {
            IndexCityViewHolder.SelectCountyViewHolder vh = viewHolder;
            // A null name is passed as an empty string, so the holder always receives text.
            if (currentCityName == null) {
                vh.setSelectCurrentCityName("");
            } else {
                vh.setSelectCurrentCityName(currentCityName);
            }
        }

    }

    private void setCurrentHolderData(IndexCityViewHolder.CurrentCityViewHolder viewHolder, int position) {
        // Both a non-null city and a non-empty area name are required before the row becomes
        // clickable; otherwise the else branch disables clicks and shows a fixed failure text.
        if (currentCity != null && !TextUtils.isEmpty(currentCity.getAreaName())) {
            viewHolder.setCurrentCityName(currentCity.getAreaName());
            // Fixed title label shown above a successfully located city.
            viewHolder.setCurrentCityNameTitle("定位城市");
            viewHolder.clickEnable(true);
            viewHolder.setOnCurrentCityItemListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storage sequence: clear every stored SelectCityModel row, save the located
                    // city, delete rows with its area id when exactly one exists, remove the row
                    // findFirst returns when three or more remain, then save the located city
                    // again as a history entry.
                    if (DataSupport.findFirst(SelectCityModel.class) != null) {
                        DataSupport.deleteAll(SelectCityModel.class);
                    }
                    SelectCityModel selectCity = new SelectCityModel();
                    selectCity.setAreaId(currentCity.getAreaId());
                    selectCity.setAreaName(currentCity.getAreaName());
                    selectCity.save();
                    if (DataSupport.where("areaId=?", currentCity.getAreaId() + "").count(SelectCityModel.class) == 1) {
                        DataSupport.deleteAll(SelectCityModel.class, "areaId=?", currentCity.getAreaId() + "");
                    }
                    if (DataSupport.count(SelectCityModel.class) >= 3) {
                        DataSupport.deleteAll(SelectCityModel.class, "areaId=?", DataSupport.findFirst(SelectCityModel.class).getAreaId() + "");
                    }
                    SelectCityModel historyCity = new SelectCityModel();
                    historyCity.setAreaId(currentCity.getAreaId());
                    historyCity.setAreaName(currentCity.getAreaName());
                    historyCity.save();
                    // The sticky post keeps the event available to subscribers that register after
                    // this activity finishes; the object posted is the first one saved.
                    EventBus.getDefault().postSticky(selectCity);
                    ((IndexCityQuickActivity) mContext).finish();

                }
            });
        } else {
            viewHolder.clickEnable(false);
            viewHolder.setCurrentCityName("定位失败");
        }
    }

    private void setHisHolderData(IndexCityViewHolder.HisCityViewHolder holder, int position) {
        // The history block is shown only for a non-empty list. Even so, the inner container is
        // made visible and cleared on each bind, so a recycled row does not keep old city views.
        holder.setHis_llVisible(hisCitys != null && hisCitys.size() > 0);
        if (hisCitys != null) {
            LinearLayout container = holder.getContainer();
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            // Cities are laid out three per row: with 7 entries row is 2 and remainder is 1, so
            // the full rows hold indices 0 to 2 and 3 to 5 and a final partial row holds index 6.
            int row = hisCitys.size() / 3;
            int remainder = hisCitys.size() % 3;
            int i = 0;
            // i is declared outside the loop, so after it ends it equals row and the partial row
            // below starts at index i*3.
            for (i = 0; i < row; i++) {
                final View view = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);
                tv_hot_01.setVisibility(View.VISIBLE);
                tv_hot_02.setVisibility(View.VISIBLE);
                tv_hot_03.setVisibility(View.VISIBLE);

                tv_hot_01.setText(hisCitys.get(i * 3).getAreaName());
                tv_hot_02.setText(hisCitys.get(i * 3 + 1).getAreaName());
                tv_hot_03.setText(hisCitys.get(i * 3 + 2).getAreaName());
                // Copies the loop index into a final local so each anonymous listener captures its
                // own row; a click maps to index row*3 plus the column.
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
            // The partial row always hides the third slot. With remainder 1 it also hides the
            // second slot; with remainder 2 it fills the first two slots from indices i*3 and
            // i*3+1.
            if (remainder > 0) {
                final View view = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);
                tv_hot_03.setVisibility(View.INVISIBLE);
                final int finalI = i;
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
        }
    }

    /**
     * Takes the flat index into hisCitys computed by the grid listeners; for example, the third
     * slot of row 1 gives 1*3+2 = 5.
     */
    private void setHisSelectCityData(int finalI) {
        // Removes every stored row with this area id before saving a fresh copy, so the chosen
        // history city is stored once as a new row.
        DataSupport.deleteAll(SelectCityModel.class, "areaId =?", hisCitys.get(finalI).getAreaId());
        SelectCityModel selectCity = new SelectCityModel();
        selectCity.setAreaId(hisCitys.get(finalI).getAreaId() + "");
        selectCity.setAreaName(hisCitys.get(finalI).getAreaName());
        selectCity.save();
        EventBus.getDefault().postSticky(selectCity);

        ((IndexCityQuickActivity) mContext).finish();
    }

    private void setHotHolderData(IndexCityViewHolder.HotCityViewHolder holder, int position) {
        // Reads the first stored selection once per bind; a hot city whose area id matches it is
        // drawn with the highlight background and text color.
        final SelectCityModel selectCityInfo = DataSupport.findFirst(SelectCityModel.class);
        if (hotCitys != null) {
            LinearLayout container = holder.getContainer();
            // Cleared before refilling so rebinding row 3 does not append a second copy of the
            // grid.
            container.removeAllViews();
            // Uses the same three-per-row split as the history grid: 5 hot cities give one full
            // row and a partial row with indices 3 and 4.
            int row = hotCitys.size() / 3;
            int remainder = hotCitys.size() % 3;
            int i = 0;
            for (i = 0; i < row; i++) {
                final View view = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);
                tv_hot_01.setVisibility(View.VISIBLE);
                tv_hot_02.setVisibility(View.VISIBLE);
                tv_hot_03.setVisibility(View.VISIBLE);
                tv_hot_01.setText(hotCitys.get(i * 3).getAreaName());
                tv_hot_02.setText(hotCitys.get(i * 3 + 1).getAreaName());
                tv_hot_03.setText(hotCitys.get(i * 3 + 2).getAreaName());
                final int finalI = i;

                tv_hot_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI * 3);
                    }
                });
                tv_hot_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI * 3 + 1);
                    }
                });
                tv_hot_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI * 3 + 2);
                    }
                });
                // At most one slot per row is marked: the checks run in column order and the first
                // match wins. A row with no match resets the pressed state of every slot; nothing
                // is marked when no selection is stored.
                if (selectCityInfo != null) {
                    if (TextUtils.equals(selectCityInfo.getAreaId(), hotCitys.get(i * 3).getAreaId())) {
                        tv_hot_01.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                        // Full rows color the matching slot with colorAccent, while the partial
                        // row below uses color_03B68F.
                        tv_hot_01.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tv_hot_01.setPressed(true);
                        tv_hot_02.setPressed(false);
                        tv_hot_03.setPressed(false);
                    } else if (TextUtils.equals(selectCityInfo.getAreaId(), hotCitys.get(i * 3 + 1).getAreaId())) {
                        tv_hot_02.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                        tv_hot_02.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tv_hot_01.setPressed(false);
                        tv_hot_02.setPressed(true);
                        tv_hot_03.setPressed(false);
                    } else if (TextUtils.equals(selectCityInfo.getAreaId(), hotCitys.get(i * 3 + 2).getAreaId())) {
                        tv_hot_03.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                        tv_hot_03.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                        tv_hot_01.setPressed(false);
                        tv_hot_02.setPressed(false);
                        tv_hot_03.setPressed(true);
                    } else {
                        tv_hot_01.setPressed(false);
                        tv_hot_02.setPressed(false);
                        tv_hot_03.setPressed(false);
                    }
                }

                container.addView(view);
            }
            // Partial row for the one or two leftover hot cities, highlighted with the same
            // first-match rule as the full rows.
            if (remainder > 0) {
                final View view = View.inflate(mContext, R.layout.s_hot_city, null);
                TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);

                tv_hot_03.setVisibility(View.INVISIBLE);
                final int finalI = i;
                if (remainder == 1) {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(hotCitys.get(i * 3).getAreaName());
                    tv_hot_02.setVisibility(View.INVISIBLE);
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI * 3);
                        }
                    });
                    if (selectCityInfo != null) {
                        if (TextUtils.equals(selectCityInfo.getAreaId(), hotCitys.get(i * 3).getAreaId())) {
                            tv_hot_01.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                            tv_hot_01.setTextColor(mContext.getResources().getColor(R.color.color_03B68F));
                            tv_hot_01.setPressed(true);
                            tv_hot_02.setPressed(false);
                            tv_hot_03.setPressed(false);
                        } else {
                            tv_hot_01.setPressed(false);
                            tv_hot_02.setPressed(false);
                            tv_hot_03.setPressed(false);
                        }
                    }
                } else {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_02.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(hotCitys.get(i * 3).getAreaName());
                    tv_hot_02.setText(hotCitys.get(i * 3 + 1).getAreaName());
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI * 3);
                        }
                    });
                    tv_hot_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI * 3 + 1);
                        }
                    });
                    if (selectCityInfo != null) {
                        if (TextUtils.equals(selectCityInfo.getAreaId(), hotCitys.get(i * 3).getAreaId())) {
                            tv_hot_01.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                            tv_hot_01.setTextColor(mContext.getResources().getColor(R.color.color_03B68F));
                            tv_hot_01.setPressed(true);
                            tv_hot_02.setPressed(false);
                            tv_hot_03.setPressed(false);
                        } else if (TextUtils.equals(selectCityInfo.getAreaId(), hotCitys.get(i * 3 + 1).getAreaId())) {
                            tv_hot_02.setBackgroundResource(R.mipmap.ic_search_pitcht_bg);
                            tv_hot_02.setTextColor(mContext.getResources().getColor(R.color.color_03B68F));
                            tv_hot_01.setPressed(false);
                            tv_hot_02.setPressed(true);
                            tv_hot_03.setPressed(false);
                        } else {
                            tv_hot_01.setPressed(false);
                            tv_hot_02.setPressed(false);
                            tv_hot_03.setPressed(false);
                        }
                    }
                }
                container.addView(view);
            }
        }
    }

    /**
     * Follows the same storage sequence as the located-city click, except the oldest-row removal
     * runs only when exactly three rows remain. The first saved object is the one posted before
     * the activity finishes.
     */
    private void setHotSelectCityData(int finalI) {
        if (DataSupport.findFirst(SelectCityModel.class) != null) {
            DataSupport.deleteAll(SelectCityModel.class);
        }
        SelectCityModel selectCity = new SelectCityModel();
        selectCity.setAreaId(hotCitys.get(finalI).getAreaId());
        selectCity.setAreaName(hotCitys.get(finalI).getAreaName());
        selectCity.save();
        if (DataSupport.where("areaId=?", hotCitys.get(finalI).getAreaId() + "").count(SelectCityModel.class) == 1) {
            DataSupport.deleteAll(SelectCityModel.class, "areaId=?", hotCitys.get(finalI).getAreaId() + "");
        }
        if (DataSupport.count(SelectCityModel.class) == 3) {
            DataSupport.deleteAll(SelectCityModel.class, "areaId=?", DataSupport.findFirst(SelectCityModel.class).getAreaId() + "");
        }
        SelectCityModel historyCity = new SelectCityModel();
        historyCity.setAreaId(hotCitys.get(finalI).getAreaId());
        historyCity.setAreaName(hotCitys.get(finalI).getAreaName());
        historyCity.save();
        EventBus.getDefault().postSticky(selectCity);

        ((IndexCityQuickActivity) mContext).finish();
    }

    /**
     * position is already an index into cityList, because onBindViewHolder subtracted the four
     * header rows.
     */
    private void setHolderData(IndexCityViewHolder.CityListViewHolder viewHolder, int position) {
        final IndexCityListModel.DataBean city = cityList.getData().get(position);
        viewHolder.setCityName(city.getAreaName());
        String c = city.getFirstLetter();
        // A letter header appears at index 0 and wherever the first letter changes; for entries
        // starting A, A, B the letter shows at 0, hides at 1 and shows again at 2.
        if (position != 0) {
            if (!c.equals(cityList.getData().get(position - 1).getFirstLetter())) {
                viewHolder.showLetter(c);
            } else {
                viewHolder.hideLetter();
            }
        } else {
            viewHolder.showLetter(c);
        }
        viewHolder.setOnCityListItemListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes any stored row for this city first so it is not kept twice. Then, when
                // three or more rows remain, it drops the row findFirst returns before saving the
                // choice.
                DataSupport.deleteAll(SelectCityModel.class, "areaId =?", city.getAreaId());
                if (DataSupport.count(SelectCityModel.class) >= 3) {
                    DataSupport.deleteAll(SelectCityModel.class, "areaId =?", DataSupport.findFirst(SelectCityModel.class).getAreaId());
                }
                SelectCityModel selectCity = new SelectCityModel();
                selectCity.setAreaId(city.getAreaId());
                selectCity.setAreaName(city.getAreaName());
                selectCity.save();
                // Posted as a sticky event so a subscriber that registers after this activity
                // finishes still receives the chosen city.
                EventBus.getDefault().postSticky(selectCity);

                ((IndexCityQuickActivity) mContext).finish();
            }
        });
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>.
     */
    @Override
    public int getItemViewType(int position) {
        // Mirrors the position mapping in onBindViewHolder; the final return is reached only for
        // negative positions.
        if (position == 0) {
            return IndexCityViewHolder.SELECT_COUNTY;
        } else if (position == 1) {
            return IndexCityViewHolder.CURRENT_CITY;
        } else if (position == 2) {
            return IndexCityViewHolder.HIS_LIST;
        } else if (position == 3) {
            return IndexCityViewHolder.HOT_CITY;
        } else if (position > 3) {
            return IndexCityViewHolder.CITY_LIST;
        }
        return IndexCityViewHolder.SELECT_COUNTY;
    }

    @Override
    public int getItemCount() {
        // Four header rows are always counted and a loaded list adds its size, so 30 cities give
        // 34 items.
        int count = cityList == null ? 4 : cityList.getData().size() + 4;
        return count;
    }
}
