/*
 * Builds the view holders for a city-picker list, with integer constants naming five row kinds.
 * The county selector works in steps. Tapping its toggle while closed starts a loading animation
 * and calls OnCountyClickListener.displayCounty. The caller then hands the counties to
 * loadDataComplete, which lays them out three names per row, or calls loadClose to stop the
 * animation. Tapping a county name replaces the single stored SelectCityModel with one carrying
 * that name, posts it as a sticky EventBus event and finishes the hosting activity. The other
 * holders only look up their views and expose setters for text, visibility and click listeners
 * that callers supply.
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
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.chain.IndexCityQuickActivity;
import com.velnoza.travel.ui.home.model.CountyModel;
import com.velnoza.travel.ui.home.model.SelectCityModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class IndexCityViewHolder {

    /**
     * Distinct integer codes 0 to 4 naming the row kinds of the city list; only their values are
     * declared here.
     */
    public static final int SELECT_COUNTY = 0;
    public static final int CURRENT_CITY = 1;
    public static final int HIS_LIST = 2;
    public static final int HOT_CITY = 3;
    public static final int CITY_LIST = 4;

    /**
     * Shows the selected city name and an expandable grid of counties; isOpen tracks whether the
     * grid is expanded, and data holds the county list that the grid cells index into.
     */
    public static class SelectCountyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCurrentCity;
        public TextView tvNoCounty;
        public ImageView imgLoading;
        public TextView tvSelectCounty;
        public LinearLayout container;
        /**
         * Set only by loadDataComplete; each grid cell's listener looks a name up here by absolute
         * index, so a click resolves against whatever list is held at tap time.
         */
        List<CountyModel.DataBean> data;
        public LinearLayout ll_current;
        private Context mContext;
        private Animation anim;
        /**
         * Starts false and flips on every tap of tvSelectCounty, so the first tap opens the grid
         * and starts a load.
         */
        private boolean isOpen;

        public void setSelectCurrentCityName(String selectCityName) {
            // Null becomes an empty string, so a null name clears the text rather than leaving an
            // earlier name showing.
            selectCityName = selectCityName == null ? "" : selectCityName;
            tvCurrentCity.setText(selectCityName);
        }

        public void showNoData() {
            tvNoCounty.setVisibility(View.VISIBLE);
        }

        public void hideNoData() {
            tvNoCounty.setVisibility(View.GONE);
        }

        /**
         * Re-enables the toggle, which the opening tap disables; while it stays disabled the grid
         * can be neither closed nor reloaded by tapping.
         */
        public void clickAble() {
            tvSelectCounty.setEnabled(true);
        }

        /**
         * Stops the loading animation, then rebuilds the grid from mdata; a null list stops the
         * animation but leaves the grid as it was.
         */
        public void loadDataComplete(List<CountyModel.DataBean> mdata) {
            imgLoading.setVisibility(View.GONE);
            imgLoading.clearAnimation();
            this.data = mdata;
            initContainer();
        }

        /**
         * Stops the loading animation without touching data or the grid.
         */
        public void loadClose() {
            imgLoading.setVisibility(View.GONE);
            imgLoading.clearAnimation();
        }

        private OnCountyClickListener mListener;

        public void setOnCountyClickListener(OnCountyClickListener listener) {
            mListener = listener;
        }

        /**
         * Fired from the opening tap after the loading animation starts; that animation runs until
         * loadDataComplete or loadClose is called.
         */
        public interface OnCountyClickListener {
            void displayCounty();
        }

        public SelectCountyViewHolder(Context context, View root) {
            super(root);
            tvCurrentCity = root.findViewById(R.id.tv_select_current_city);
            tvSelectCounty = root.findViewById(R.id.tv_select_county);
            ll_current = (LinearLayout) root.findViewById(R.id.ll_current);
            // The toggle and the current-city row both start GONE, and nothing in this class shows
            // them again, so callers must set their visibility.
            tvSelectCounty.setVisibility(View.GONE);
            ll_current.setVisibility(View.GONE);
            imgLoading = root.findViewById(R.id.loading);
            container = root.findViewById(R.id.county);
            tvNoCounty = root.findViewById(R.id.tv_no_county);
            mContext = context;
            // A linear interpolator keeps the loading animation's rate constant instead of easing
            // in and out on each repeat.
            anim = AnimationUtils.loadAnimation(mContext, R.anim.loading);
            LinearInterpolator lir = new LinearInterpolator();
            anim.setInterpolator(lir);// anim为动画效果
            tvSelectCounty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing hides the grid and the no-data label and restores the collapsed
                    // arrow icon; the held data stays in place for the next open.
                    if (isOpen) {
                        container.setVisibility(View.GONE);
                        tvNoCounty.setVisibility(View.GONE);
                        tvSelectCounty.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_search_below_bg), null);
                    } else {
                        tvSelectCounty.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.ic_search_belowt_bg), null);
                        tvSelectCounty.setEnabled(false);
                        imgLoading.setVisibility(View.VISIBLE);
                        imgLoading.startAnimation(anim);
                        mListener.displayCounty();
                    }
                    // Flipped after either branch, so the next tap takes the other path.
                    isOpen = !isOpen;
                }
            });
        }

        /**
         * Lays out data three names per row, each row a freshly inflated s_hot_city view, plus one
         * partial row for any remainder. With 7 counties, row = 2 and rem = 1: indices 0 to 5 fill
         * two full rows, and index 6 goes alone in a third row whose second and third cells are
         * INVISIBLE, so they still take up their space.
         */
        private void initContainer() {
            if (data == null) {
                return;
            }
            container.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated load from adding a second copy of every row.
            container.removeAllViews();
            //3个3个循环放到一行里面
            int i;
            int row = data.size() / 3;
            int rem = data.size() % 3;
            for (i = 0; i < row; i++) {
                View view = View.inflate(mContext, R.layout.s_hot_city, null);
                final TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                final TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                final TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);
                tv_hot_01.setVisibility(View.VISIBLE);
                tv_hot_02.setVisibility(View.VISIBLE);
                tv_hot_03.setVisibility(View.VISIBLE);
                tv_hot_01.setText(data.get(i * 3).getAreaName());
                tv_hot_02.setText(data.get(i * 3 + 1).getAreaName());
                tv_hot_03.setText(data.get(i * 3 + 2).getAreaName());
                // Copied into a final local so the anonymous listeners can capture it; each
                // listener rebuilds its absolute index, e.g. the third cell of row 1 gives 1*3+2 =
                // 5.
                final int finalI = i;
                tv_hot_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI*3);
                    }
                });
                tv_hot_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI*3+1);
                    }
                });
                tv_hot_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI*3+2);
                    }
                });
                container.addView(view);
            }
            //剩余
            if (rem > 0) {
                View view = View.inflate(mContext, R.layout.s_hot_city, null);
                final TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                final TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                final TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);
                tv_hot_03.setVisibility(View.INVISIBLE);
                final int finalI = i;
                // One leftover fills only the first cell and hides the second; two leftovers fill
                // the first two cells. The third cell is invisible in both cases.
                if (rem == 1) {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(data.get(i * 3).getAreaName());
                    tv_hot_02.setVisibility(View.INVISIBLE);
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI*3);
                        }
                    });
                } else {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_02.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(data.get(i * 3).getAreaName());
                    tv_hot_02.setText(data.get(i * 3 + 1).getAreaName());
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI*3);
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

        /**
         * Same three-per-row layout, remainder row and click wiring as initContainer, over the
         * same data field.
         */
        private void initContainerHis() {
            if (data == null) {
                return;
            }
            container.setVisibility(View.VISIBLE);
            container.removeAllViews();
            //3个3个循环放到一行里面
            int i;
            int row = data.size() / 3;
            int rem = data.size() % 3;
            for (i = 0; i < row; i++) {
                View view = View.inflate(mContext, R.layout.s_hot_city, null);
                final TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                final TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                final TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);
                tv_hot_01.setVisibility(View.VISIBLE);
                tv_hot_02.setVisibility(View.VISIBLE);
                tv_hot_03.setVisibility(View.VISIBLE);
                tv_hot_01.setText(data.get(i * 3).getAreaName());
                tv_hot_02.setText(data.get(i * 3 + 1).getAreaName());
                tv_hot_03.setText(data.get(i * 3 + 2).getAreaName());
                final int finalI = i;
                tv_hot_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI*3);
                    }
                });
                tv_hot_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI*3+1);
                    }
                });
                tv_hot_03.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHotSelectCityData(finalI*3+2);
                    }
                });

                container.addView(view);
            }

            //剩余
            if (rem > 0) {
                View view = View.inflate(mContext, R.layout.s_hot_city, null);
                final TextView tv_hot_01 = (TextView) view.findViewById(R.id.tv_hot_01);
                final TextView tv_hot_02 = (TextView) view.findViewById(R.id.tv_hot_02);
                final TextView tv_hot_03 = (TextView) view.findViewById(R.id.tv_hot_03);
                tv_hot_03.setVisibility(View.INVISIBLE);
                final int finalI = i;
                if (rem == 1) {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(data.get(i * 3).getAreaName());
                    tv_hot_02.setVisibility(View.INVISIBLE);
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI*3);
                        }
                    });
                } else {
                    tv_hot_01.setVisibility(View.VISIBLE);
                    tv_hot_02.setVisibility(View.VISIBLE);
                    tv_hot_01.setText(data.get(i * 3).getAreaName());
                    tv_hot_02.setText(data.get(i * 3 + 1).getAreaName());
                    tv_hot_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setHotSelectCityData(finalI*3);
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

        //设置当前热门城市的数据
        private void setHotSelectCityData(int ind) {
            // Replaces the single stored selection: it keeps the areaId of the first stored
            // SelectCityModel, deletes every stored row, then saves a new row with that areaId and
            // the tapped county's name. A stored row must exist beforehand, since its areaId is
            // read.
            SelectCityModel countryData = DataSupport.findFirst(SelectCityModel.class);
            DataSupport.deleteAll(SelectCityModel.class);
            SelectCityModel selectCity = new SelectCityModel();
            selectCity.setAreaId(countryData.getAreaId());
            selectCity.setAreaName(data.get(ind).getAreaName());
            selectCity.save();
            // Posted sticky, so EventBus keeps it for subscribers that register after this call.
            // The host is then closed, and the context must be an IndexCityQuickActivity or the
            // cast fails.
            EventBus.getDefault().postSticky(selectCity);
            ((IndexCityQuickActivity) mContext).finish();
        }
    }

    /**
     * Shows a city name and its title line, and forwards taps on the name to a listener the caller
     * supplies.
     */
    public static class CurrentCityViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_current_city;
        private final TextView des_current_location_tv;

        private View.OnClickListener onCurrentCityItemListener;

        public View.OnClickListener getOnCurrentCityItemListener() {
            return onCurrentCityItemListener;
        }

        public void setOnCurrentCityItemListener(View.OnClickListener onCurrentCityItemListener) {
            this.onCurrentCityItemListener = onCurrentCityItemListener;
        }

        public CurrentCityViewHolder(View itemView) {
            super(itemView);
            this.tv_current_city = (TextView) itemView.findViewById(R.id.tv_current_city);
            this.des_current_location_tv = (TextView) itemView.findViewById(R.id.des_current_location_tv);
        }

        /**
         * true attaches a forwarder that looks the listener up at tap time, so the listener must
         * be set before any tap. false only turns clickability off and leaves in place any
         * forwarder attached by an earlier true call.
         */
        public void clickEnable(boolean bool) {
            if(bool){
                tv_current_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOnCurrentCityItemListener().onClick(v);
                    }
                });
            }else {
                tv_current_city.setClickable(false);
            }
        }

        /**
         * Null is shown as empty text, clearing any earlier name.
         */
        public void setCurrentCityName(String data) {
            data = (data == null ? "" : data);
            tv_current_city.setText(data);
        }

        /**
         * Null is shown as empty text, as in setCurrentCityName.
         */
        public void setCurrentCityNameTitle(String title) {
            title = (title == null ? "" : title);
            des_current_location_tv.setText(title);
        }
    }


    /**
     * Exposes the hot-city container for callers to fill and stores a click listener they can read
     * back; it binds no data itself.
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

        public HotCityViewHolder(View root) {
            super(root);
            container = (LinearLayout) root.findViewById(R.id.hot_city_container);
        }

        public LinearLayout getContainer() {
            return container;
        }
    }


    /**
     * Built like the hot-city holder, plus the section wrapper his_ll, which starts GONE and is
     * shown only through setHis_llVisible.
     */
    public static class HisCityViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private LinearLayout his_ll;

        private View.OnClickListener onHisCityItemListener;

        public View.OnClickListener getOnHisCityItemListener() {
            return onHisCityItemListener;
        }

        public void setOnHisCityItemListener(View.OnClickListener onHisCityItemListener) {
            this.onHisCityItemListener = onHisCityItemListener;
        }

        /**
         * Hiding his_ll at construction means a section nobody switches on stays out of the
         * layout.
         */
        public HisCityViewHolder(View root) {
            super(root);
            container = (LinearLayout) root.findViewById(R.id.his_city_container);
            his_ll = (LinearLayout) root.findViewById(R.id.his_ll);
            his_ll.setVisibility(View.GONE);
        }

        public void setHis_llVisible(boolean b) {
            his_ll.setVisibility(b ? View.VISIBLE : View.GONE);
        }

        public LinearLayout getContainer() {
            return container;
        }
    }


    /**
     * One row of the lettered city list. iv_city, city2, lv_yy and city_phone are null-checked
     * wherever they are shown, hidden or given a listener, so a layout without them still binds
     * there; letter and city are used unchecked and must be present.
     */
    public static class CityListViewHolder extends RecyclerView.ViewHolder {

        private TextView letter;
        private TextView city;
        public TextView city2;
        public TextView city_phone;
        public LinearLayout lv_yy;
        private ImageView iv_city;
        private View.OnClickListener onCityListItemListener;

        public View.OnClickListener getOnCityListItemListener() {
            return onCityListItemListener;
        }

        public void setOnCityListItemListener(View.OnClickListener onCityListItemListener) {
            this.onCityListItemListener = onCityListItemListener;
        }

        public CityListViewHolder(View root) {
            super(root);


            letter = (TextView) root.findViewById(R.id.letter);
            city = (TextView) root.findViewById(R.id.city);
            iv_city = root.findViewById(R.id.iv_city);
            city2 = (TextView) root.findViewById(R.id.city2);
            lv_yy = (LinearLayout) root.findViewById(R.id.lv_yy);
            city_phone = (TextView) root.findViewById(R.id.city_phone);
            // The name and the image both forward taps to the same listener, read at tap time so
            // it can be set after construction; with no listener a tap does nothing.
            city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnCityListItemListener() != null) {
                        getOnCityListItemListener().onClick(v);
                    }
                }
            });
            if (iv_city != null) {
                iv_city.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnCityListItemListener() != null) {
                            getOnCityListItemListener().onClick(v);
                        }
                    }
                });
            }
        }

        /**
         * showLetter and hideLetter set visibility each time, so a recycled row never keeps a
         * stale letter header.
         */
        public void showLetter(String current_letter) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(current_letter);
        }

        public void hideLetter() {
            letter.setVisibility(View.GONE);
        }

        /**
         * Normal mode shows city and lv_yy and hides the special-mode views; setSpecialCityName
         * does the reverse, so a recycled row ends in one mode or the other.
         */
        public void setCityName(String currentCity) {
            city.setVisibility(View.VISIBLE);
            if (lv_yy != null) {
                lv_yy.setVisibility(View.VISIBLE);
            }
            city.setText(currentCity);
            if (city2 != null) {
                city2.setVisibility(View.GONE);
            }
            if (city_phone != null) {
                city_phone.setVisibility(View.GONE);
            }
        }

        /**
         * The image address is Constants.Api.ossPicPre with area_banner appended; loading and
         * transformation are left to GlideUtils.DrawableTransformCop.
         */
        public void setCityBg(String area_banner) {
            GlideUtils.DrawableTransformCop(iv_city.getContext(), iv_city, Constants.Api.ossPicPre + area_banner, 8, false, false, false, false);
        }

        /**
         * Special mode shows the name in city2 with a phone line and hides the normal city text
         * and lv_yy.
         */
        public void setSpecialCityName(String currentCity, String phone) {
            if (city2 != null) {
                city2.setText(currentCity);
                city2.setVisibility(View.VISIBLE);
            }
            if (city_phone != null) {
                city_phone.setText(phone);
                city_phone.setVisibility(View.VISIBLE);
            }

            if (lv_yy != null) {
                lv_yy.setVisibility(View.GONE);
            }

            city.setVisibility(View.GONE);

        }


    }
}
