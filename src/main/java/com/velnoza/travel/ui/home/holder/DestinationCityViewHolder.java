/*
 * Groups the row holders of a city-picker list together with the view-type numbers that tell them
 * apart. The current-city, city-list, hot-city and history-city holders only find their views and
 * keep click listeners that callers set; the current-city and city-list holders look their
 * listener up when a tap happens. The county selector is stateful: tapping its toggle starts a
 * load through OnCountyClickListener, the caller ends it with loadDataComplete or loadClose and
 * re-enables the toggle with clickAble, and loaded counties are laid out three to a row. Choosing
 * a county replaces the stored selected city, posts it as a sticky event and closes the activity.
 */
package com.velnoza.travel.ui.home.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.home.chain.IndexCityActivity;
import com.velnoza.travel.ui.home.model.CountyModel;
import com.velnoza.travel.ui.home.model.SelectCityModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class DestinationCityViewHolder {


    public final static int CURRENT_CITY = 1;//当前城市
    public final static int HIS_LIST = 2;//历史和热门
    public final static int CITY_LIST = 3;//省市
    public final static int SELECT_COUNTY = 0;//切换城市

    /**
     * Row showing the current city name; taps reach the externally set listener only after
     * clickEnable(true).
     */
    public static class CurrentCityViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_current_city;
        private View.OnClickListener onCurrentCityItemListener;

        public View.OnClickListener getOnCurrentCityItemListener() {
            return onCurrentCityItemListener;
        }

        public void setOnCurrentCityItemListener(View.OnClickListener onCurrentCityItemListener) {
            this.onCurrentCityItemListener = onCurrentCityItemListener;
        }

        public CurrentCityViewHolder(View itemView) {
            super(itemView);
            tv_current_city = itemView.findViewById(R.id.tv_current_city);

        }

        /**
         * Enabling attaches a listener that fetches onCurrentCityItemListener at tap time, so it
         * may be set before or after this call but must be set before the first tap. Disabling
         * does not remove a listener attached by an earlier enable; it only marks the view not
         * clickable.
         */
        public void clickEnable(boolean enable) {

            if (enable) {
                tv_current_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getOnCurrentCityItemListener().onClick(v);
                    }
                });
            } else {
                tv_current_city.setClickable(false);
            }
        }

        /**
         * A null name is turned into empty text first.
         */
        public void setCurrentCityName(String cityName) {
            if (cityName == null)
                cityName = "";
            tv_current_city.setText(cityName);
        }
    }

    /**
     * Row for hot cities; callers fill getContainer() with their own views, and the stored
     * listener is only kept for them, as this class never attaches it.
     */
    public static class HotCityViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private View.OnClickListener onHotCityItemListener;
        public View.OnClickListener getOnHotCityItemListener() {
            return onHotCityItemListener;
        }

        public void setOnHotCityItemListener(View.OnClickListener onHotCityItemListener) {
            this.onHotCityItemListener = onHotCityItemListener;
        }
        public HotCityViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.hot_city_container);
        }

        public LinearLayout getContainer() {
            return container;
        }
    }

    /**
     * Same shape as HotCityViewHolder but bound to the history container.
     */
    public static class HisCityViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private View.OnClickListener onHisCityItemListener;
        public View.OnClickListener getOnHisCityItemListener() {
            return onHisCityItemListener;
        }

        public void setOnHisCityItemListener(View.OnClickListener onHisCityItemListener) {
            this.onHisCityItemListener = onHisCityItemListener;
        }
        public HisCityViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.his_city_container);
        }

        public LinearLayout getContainer() {
            return container;
        }
    }

    /**
     * Row of the alphabetical city list: an optional index letter above a city name.
     */
    public static class CityListViewHolder extends RecyclerView.ViewHolder {

        private TextView letter;
        private TextView city;
        private View.OnClickListener onCityListItemListener;
        public View.OnClickListener getOnCityListItemListener() {
            return onCityListItemListener;
        }

        public void setOnCityListItemListener(View.OnClickListener onCityListItemListener) {
            this.onCityListItemListener = onCityListItemListener;
        }
        public CityListViewHolder(View itemView) {
            super(itemView);

            letter = itemView.findViewById(R.id.letter);
            city = itemView.findViewById(R.id.city);
            // The listener is read at tap time, so setOnCityListItemListener must have been called
            // before the first tap on the name.
            city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getOnCityListItemListener().onClick(v);
                }
            });
        }

        /**
         * Each binding should pick showLetter or hideLetter, since a recycled row keeps whatever
         * letter visibility the last binding left; GONE in hideLetter removes the letter's space
         * entirely.
         */
        public void showLetter(String letterStr) {

            letter.setVisibility(View.VISIBLE);
            letter.setText(letterStr);
        }


        public void hideLetter() {

            letter.setVisibility(View.GONE);
        }

        public void setCityName(String cityName) {

            city.setText(cityName);
        }
    }


    /**
     * Header row showing the current city and an expandable grid of its counties that is loaded on
     * demand.
     */
    public static class SelectCountyViewHolder extends RecyclerView.ViewHolder {


        public TextView tvCurrentCity;


        public TextView tvSelectCounty;
        public TextView tvNoCounty;
        public ImageView imgLoading;
        public LinearLayout container;

        private Context mContext;
        /**
         * True once the toggle has been tapped open, even while counties are still loading; every
         * toggle tap flips it.
         */
        private boolean isOpen;
        /**
         * One animation instance, loaded in the constructor, reused for every load and cleared
         * when loading ends.
         */
        private Animation anim;
        private OnCountyClickListener mListener;
        List<CountyModel.DataBean> data;

        public SelectCountyViewHolder(Context context, View itemView) {

            super(itemView);

            tvCurrentCity = itemView.findViewById(R.id.tv_select_current_city);

            tvSelectCounty = itemView.findViewById(R.id.tv_select_county);
            // The county toggle starts GONE, taking no space in the row.
            tvSelectCounty.setVisibility(View.GONE);
            imgLoading = itemView.findViewById(R.id.loading);
            container = itemView.findViewById(R.id.county);
            tvNoCounty = itemView.findViewById(R.id.tv_no_county);
            mContext = context;
            //加载动画
            anim = AnimationUtils.loadAnimation(mContext, R.anim.loading);
            LinearInterpolator lir = new LinearInterpolator();
            // A linear interpolator keeps the loading animation moving at constant speed.
            anim.setInterpolator(lir);

            tvSelectCounty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Open: collapse the grid and no-data label and restore the closed arrow.
                    // Closed: switch the arrow, disable the toggle so repeated taps cannot start a
                    // second load, show the spinner and ask the listener for counties.
                    if (isOpen) {
                        container.setVisibility(View.GONE);
                        tvNoCounty.setVisibility(View.GONE);
                        tvSelectCounty.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_search_below_bg), null);
                    } else {
                        tvSelectCounty.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_search_belowt_bg), null);
                        // Stays disabled until a caller invokes clickAble().
                        tvSelectCounty.setEnabled(false);
                        imgLoading.setVisibility(View.VISIBLE);
                        imgLoading.startAnimation(anim);
                        // setOnCountyClickListener must be called before the first open tap,
                        // because mListener is used directly here.
                        mListener.displayCounty();
                    }

                    // Toggles isOpen after either branch, e.g. false becomes true as soon as
                    // loading starts.
                    isOpen = !isOpen ? true : false;
                }
            });

        }

        public void setSelectCurrentCityName(String cityName) {

            if (cityName == null)
                cityName = "";
            tvCurrentCity.setText(cityName);
        }

        public void showNoData() {
            tvNoCounty.setVisibility(View.VISIBLE);
        }

        public void hideNoData() {
            tvNoCounty.setVisibility(View.GONE);
        }

        public void clickAble() {

            tvSelectCounty.setEnabled(true);
        }

        /**
         * Stores the county list, stops the spinner and rebuilds the grid; a null list stops the
         * spinner but leaves the grid as it was.
         */
        public void loadDataComplete(List<CountyModel.DataBean> data) {

            this.data = data;
            imgLoading.setVisibility(View.GONE);
            imgLoading.clearAnimation();
            initContainer();
        }

        /**
         * Stops the spinner only; data and the grid stay as they were.
         */
        public void loadClose() {

            imgLoading.setVisibility(View.GONE);
            imgLoading.clearAnimation();
        }

        /**
         * Lays out data three per row, each row inflated from the same layout. For example 7
         * counties give row = 2 and remainder = 1: rows hold indices 0-2 and 3-5, and a last row
         * holds index 6 with its second and third cells INVISIBLE so they keep their width and the
         * cell lines up with the full rows. An empty list leaves the container visible but empty.
         */
        private void initContainer() {

            if (data != null) {

                container.setVisibility(View.VISIBLE);
                // Old rows are removed first so a reload does not append a second grid.
                container.removeAllViews();

                int row = data.size() / 3;
                int remainder = data.size() % 3;

                for (int i = 0; i < row; i++) {

                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tv_hot_01 = view.findViewById(R.id.tv_hot_01);
                    TextView tv_hot_02 = view.findViewById(R.id.tv_hot_02);
                    TextView tv_hot_03 = view.findViewById(R.id.tv_hot_03);

                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_02.setVisibility(View.VISIBLE);
                    tv_hot_03.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(data.get(i * 3).getAreaName());
                    tv_hot_02.setText(data.get(i * 3 + 1).getAreaName());
                    tv_hot_03.setText(data.get(i * 3 + 2).getAreaName());

                    // Copied into an effectively final local so the click listeners can capture
                    // it; each cell passes its absolute index into data, e.g. the third cell of
                    // row 1 passes 5.
                    int finalI = i;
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


                    container.addView(view);
                }

                if (remainder > 0) {

                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tv_hot_01 = view.findViewById(R.id.tv_hot_01);
                    TextView tv_hot_02 = view.findViewById(R.id.tv_hot_02);
                    TextView tv_hot_03 = view.findViewById(R.id.tv_hot_03);
                    // The third cell of the last row is always hidden, since a remainder is 1 or
                    // 2; INVISIBLE rather than GONE keeps the cell widths.
                    tv_hot_03.setVisibility(View.INVISIBLE);
                    int finalI = row;

                    // With remainder 2, e.g. 8 counties, the last row holds indices 6 and 7.
                    if (remainder == 1) {

                        tv_hot_01.setVisibility(View.VISIBLE);
                        tv_hot_01.setText(data.get(row * 3).getAreaName());
                        tv_hot_02.setVisibility(View.INVISIBLE);
                        tv_hot_01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                setHotSelectCityData(finalI * 3);
                            }
                        });

                    } else {
                        tv_hot_01.setVisibility(View.VISIBLE);
                        tv_hot_02.setVisibility(View.VISIBLE);
                        tv_hot_01.setText(data.get(row * 3).getAreaName());
                        tv_hot_02.setText(data.get(row * 3 + 1).getAreaName());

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
                    }
                    container.addView(view);
                }
            }
        }

        /**
         * Builds the same three-per-row grid from data as initContainer, with identical click
         * wiring into setHotSelectCityData.
         */
        private void initContainerHis() {

            if (data != null) {

                container.setVisibility(View.VISIBLE);
                container.removeAllViews();

                int row = data.size() / 3;
                int remainder = data.size() % 3;

                for (int i = 0; i < row; i++) {

                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tv_hot_01 = view.findViewById(R.id.tv_hot_01);
                    TextView tv_hot_02 = view.findViewById(R.id.tv_hot_02);
                    TextView tv_hot_03 = view.findViewById(R.id.tv_hot_03);

                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_02.setVisibility(View.VISIBLE);
                    tv_hot_03.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(data.get(i * 3).getAreaName());
                    tv_hot_02.setText(data.get(i * 3 + 1).getAreaName());
                    tv_hot_03.setText(data.get(i * 3 + 2).getAreaName());

                    int finalI = i;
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


                    container.addView(view);
                }

                if (remainder > 0) {

                    View view = View.inflate(mContext, R.layout.s_hot_city, null);
                    TextView tv_hot_01 = view.findViewById(R.id.tv_hot_01);
                    TextView tv_hot_02 = view.findViewById(R.id.tv_hot_02);
                    TextView tv_hot_03 = view.findViewById(R.id.tv_hot_03);
                    tv_hot_03.setVisibility(View.INVISIBLE);
                    int finalI = row;
                    if (remainder == 1) {

                        tv_hot_01.setVisibility(View.VISIBLE);
                        tv_hot_01.setText(data.get(row * 3).getAreaName());
                        tv_hot_02.setVisibility(View.INVISIBLE);

                        tv_hot_01.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                setHotSelectCityData(finalI * 3);
                            }
                        });

                    } else {
                        tv_hot_01.setVisibility(View.VISIBLE);
                        tv_hot_02.setVisibility(View.VISIBLE);
                        tv_hot_01.setText(data.get(row * 3).getAreaName());
                        tv_hot_02.setText(data.get(row * 3 + 1).getAreaName());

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
                    }
                    container.addView(view);
                }
            }
        }

        /**
         * finalI is an index into data. The first stored selected city is read before deleting all
         * of them so its area id can be carried over; the new record pairs that id with the chosen
         * county's name and is then the only one stored. Expects at least one stored record
         * beforehand, since its area id is read directly.
         */
        private void setHotSelectCityData(int finalI) {

            SelectCityModel countryData = DataSupport.findFirst(SelectCityModel.class);

            DataSupport.deleteAll(SelectCityModel.class);

            SelectCityModel selectCity = new SelectCityModel();
            selectCity.setAreaId(countryData.getAreaId());
            selectCity.setAreaName(data.get(finalI).getAreaName());
            selectCity.save();

            // Posted sticky so a subscriber that registers later still receives the latest
            // selection; finishing the activity requires mContext to be an IndexCityActivity.
            EventBus.getDefault().postSticky(selectCity);
            ((IndexCityActivity) mContext).finish();
        }

        public void setOnCountyClickListener(OnCountyClickListener listener) {
            mListener = listener;
        }

        /**
         * Asked to load counties when the toggle opens; the holder keeps the spinner running and
         * the toggle disabled until loadDataComplete or loadClose and clickAble are called.
         */
        public interface OnCountyClickListener {
            void displayCounty();
        }
    }

}
