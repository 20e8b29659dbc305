/*
 * Shows a list of hot destinations in a three-column grid and opens a detail screen when an item
 * is tapped. The caller hands the list in through setHotcity before the view is built. init then
 * marks the loading page as succeeded and attaches HotCityAdapter, which uses one layout for the
 * first three items and another for the rest. A tap is detected by comparing the Y positions of a
 * touch's press and release, and the press position is stored in the adapter.
 */
package com.velnoza.travel.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.GlideUtils;
import com.velnoza.travel.ui.home.chain.DestinationDetailActivity;
import com.velnoza.travel.ui.home.model.TravelIndexsModel;

import java.util.ArrayList;
import java.util.List;

public class HotCityFragment extends BaseFra implements BaseView {

    RecyclerView relHotCity;
    /**
     * Starts empty and is replaced wholesale by setHotcity; init reads it only once, so a list set
     * after init never reaches the grid.
     */
    List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> hotcity = new ArrayList<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean>();

    @Override
    protected void init(Bundle savedInstanceState) {
        // Forces the success state at once, because the data arrives through setHotcity rather
        // than from a request made here.
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        relHotCity = (RecyclerView) loadingPageView.findViewById(R.id.rel_hot_city);
        // With a null or empty list neither the layout manager nor the adapter is set, so the grid
        // stays blank.
        if (hotcity != null && hotcity.size() > 0) {
            HotCityAdapter hotCityAdapter = new HotCityAdapter(hotcity);
            relHotCity.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            relHotCity.setAdapter(hotCityAdapter);
        }
    }

    /**
     * Keeps a reference to the caller's list, not a copy, and must be called before init for the
     * entries to be shown.
     */
    public void setHotcity(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> hotcity) {
        this.hotcity = hotcity;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hot_city;
    }

    @Override
    protected void widgetClick(View v) {

    }

    class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {
        List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> items;
        /**
         * Y of the most recent ACTION_DOWN on any item; one value is shared by every row and each
         * new press overwrites it.
         */
        float isfirstdownY = 0;

        public HotCityAdapter(List<TravelIndexsModel.DataBean.SortListBean.HotDestinationListBean> items) {
            this.items = items;
        }

        @Override
        public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType equals the position (see getItemViewType), so positions 0, 1 and 2 get the
            // top layout and position 3 onward the bottom one.
            if (viewType < 3) {
                return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_top_city, parent, false));
            } else {
                return new HotCityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, which lets
            // onCreateViewHolder choose the layout by index; a holder is then reused only for the
            // same position.
            return position;
        }

        @Override
        public void onBindViewHolder(HotCityHolder holder, final int position) {
            holder.textView.setText(items.get(position).getDestinationName());
            holder.views.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Returning true claims the gesture, so the matching ACTION_UP is
                            // delivered to this listener.
                            isfirstdownY = motionEvent.getY();
                            return true;
                        case MotionEvent.ACTION_UP:
                            // Only a touch released at the same height counts as a tap
                            if (isfirstdownY == motionEvent.getY()) {
                                Intent intent=new Intent(getActivity(), DestinationDetailActivity.class);
                                // Appending an empty string turns the numeric id into its decimal
                                // text, e.g. 42 is sent as "42".
                                intent.putExtra("destinationId",items.get(position).getDestinationId()+"");
                                startActivity(intent);
                            }
                            // The release is reported as not consumed, whether or not it opened
                            // the detail screen.
                            return false;
                    }
                    return false;
                }
            });
            // findViewById gives null when the inflated layout has no such view, so this label is
            // only touched in layouts that hold it, and it is visible on the first item alone.
            if (holder.textView2 != null) {
                if (position == 0) {
                    holder.textView2.setVisibility(View.VISIBLE);
                } else {
                    holder.textView2.setVisibility(View.GONE);
                }
            }
            if (holder.img_text != null) {
                // The image address is the prefix from Constants.Api.ossPicPre followed by the
                // destination's background path.
                GlideUtils.DrawableTransformCop(getActivity(), holder.img_text, Constants.Api.ossPicPre + items.get(position).getDestinationBackground(),4 ,false, true, false, true);
            }
        }

        /**
         * Looks each child up once per holder; which of them exist depends on which of the two
         * layouts was inflated.
         */
        class HotCityHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView img_text;
            private TextView textView2;
            private View views;

            public HotCityHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.text);
                textView2 = (TextView) itemView.findViewById(R.id.tv_img_text);
                img_text = (ImageView) itemView.findViewById(R.id.img_text);
                views = itemView.findViewById(R.id.lv_datas);

            }
        }

    }
}
