/*
 * Builds a screen from fixed, in-code content: a three-column grid of nine city names, a row of
 * three tabs above a six-entry grid, a second row of four tabs, and an image banner. init binds
 * the annotated views with ButterKnife against loadingPageView, then fills each widget in turn.
 * The returned Unbinder is kept so onDestroyView can release the bindings. Two helpers swap or add
 * child fragments in a given container through the child fragment manager and its back stack.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.tool.glide.GlideImageLoader;
import com.velnoza.travel.tool.glide.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HotelAndPlaysFragment extends BaseFra implements BaseView {
    /**
     * As a field it outlives a destroyed view, which is why init clears it before adding entries.
     */
    ArrayList<String> hotcity = new ArrayList<String>();
    @BindView(R.id.rel_hot_city)
    RecyclerView relHotCity;
    @BindView(R.id.rl_data)
    RecyclerView rl_data;
    @BindView(R.id.tab_paly_layss)
    TabLayout tab_paly_layss;
    @BindView(R.id.tab_hot_paly)
    TabLayout tab_hot_paly;

    /**
     * Found by id in addPayImage rather than through ButterKnife, so unbind does not clear it.
     */
    private Banner banner;
    String tag = "";

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run first: the grids and tab rows filled below are null until bound, and
        // onDestroyView needs the returned Unbinder.
        unbinder = ButterKnife.bind(this, loadingPageView);
        // Clearing keeps the list from doubling when init runs again for a new view; the 9 entries
        // would otherwise become 18.
        hotcity.clear();
        hotcity.add("日本");
        hotcity.add("韩国");
        hotcity.add("俄罗斯");
        hotcity.add("广州");
        hotcity.add("香港");
        hotcity.add("上海");
        hotcity.add("北京");
        hotcity.add("深圳");
        hotcity.add("福州");
        // With nine entries, positions 0 to 2 use the top layout and positions 3 to 8 the bottom
        // one.
        HotCityAdapter hotCityAdapter = new HotCityAdapter(hotcity);
        relHotCity.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        relHotCity.setAdapter(hotCityAdapter);
        addTab();
        addHotAdapter();
        addPayImage();
    }

    public void addPayImage() {
        List<String> img = new ArrayList<String>();
        img.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg");
        img.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg");
        img.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg");
        img.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg");
        img.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic2e7vsaj30ci08cglz.jpg");
        // One empty title per image keeps the two lists the same length; the five images here give
        // five blank titles.
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < img.size(); i++) {
            titles.add("");
        }
        banner = (Banner) loadingPageView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImages(img).setBannerTitles(titles).setBannerStyle(0).setImageLoader(new GlideImageLoader()).start();
        banner.updateBannerStyle(6);
    }

    public void addHotAdapter() {
        // Tabs appear in the order they are added, and none gets a selection listener here.
        tab_hot_paly.addTab(tab_hot_paly.newTab().setText("热门景点"));
        tab_hot_paly.addTab(tab_hot_paly.newTab().setText("周边城市"));
        tab_hot_paly.addTab(tab_hot_paly.newTab().setText("国内城市"));
        tab_hot_paly.addTab(tab_hot_paly.newTab().setText("国内景点"));
    }

    public void addTab() {
        tab_paly_layss.addTab(tab_paly_layss.newTab().setText("1-2小时"));
        tab_paly_layss.addTab(tab_paly_layss.newTab().setText("3-4小时"));
        tab_paly_layss.addTab(tab_paly_layss.newTab().setText("4小时以上"));

        // Six fixed labels fill exactly two rows of the three-column grid.
        ArrayList<String> dates = new ArrayList<String>();
        dates.add("长隆海洋王国");
        dates.add("东部华侨城");
        dates.add("珠海渔女");
        dates.add("西冲");
        dates.add("深圳欢乐谷");
        dates.add("全部");
        DateAdapter hotCityAdapter = new DateAdapter(dates);
        rl_data.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rl_data.setAdapter(hotCityAdapter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_followteam_main;
    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Lets callers through BaseView switch the loading page: the new state is stored and showPage
     * redraws for it.
     */
    @Override
    public void setState(int state) {
        loadingPageView.state = state;
        loadingPageView.showPage();
    }

    /**
     * Holds the binding made in init; unbinding in onDestroyView clears the four bound view fields
     * so they stop pointing at the destroyed view.
     */
    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityHolder> {
        ArrayList<String> items;

        public HotCityAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public HotCityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is the position, so the first three names use the top layout.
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
            // One type per position, which is what lets onCreateViewHolder pick the layout by
            // index.
            return position;
        }

        @Override
        public void onBindViewHolder(HotCityHolder holder, int position) {
            holder.textView.setText(items.get(position).toString());
            if (holder.textView2 != null) {
                // The extra text exists only in layouts that have it (null otherwise) and is
                // visible on the first item alone.
                if (position == 0) {
                    holder.textView2.setVisibility(View.VISIBLE);
                } else {
                    holder.textView2.setVisibility(View.GONE);
                }
            }
        }

        class HotCityHolder extends RecyclerView.ViewHolder {
            TextView textView;
            private TextView textView2;

            public HotCityHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.text);
                textView2 = (TextView) itemView.findViewById(R.id.tv_img_text);

            }
        }

    }

    class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {
        ArrayList<String> items;

        public DateAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every entry uses the same bottom layout, so the view type does not affect which
                // layout is inflated.
                return new DateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_buttom_city, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Still one type per position, which keeps holders from being shared between rows.
            return position;
        }

        @Override
        public void onBindViewHolder(DateHolder holder, int position) {
            holder.textView.setText(items.get(position).toString());
        }

        class DateHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public DateHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }


    /**
     * If no fragment carries the tag yet, this replaces the container's content with the given
     * fragment and records the step on the back stack under the same name. Otherwise it pops the
     * back stack back to that entry. Flag 0 keeps the named entry itself, so its existing fragment
     * becomes current again and the fragment passed in goes unused.
     */
    protected void replaceFragment(int containerViewId, Fragment fragment,
                                   String tag) {
        if (getChildFragmentManager().findFragmentByTag(tag) == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager()
                    .beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment, tag);
            fragmentTransaction
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        } else {
            getChildFragmentManager().popBackStack(tag, 0);
        }
    }

    /**
     * Adds on top of what the container already shows with no check for an existing tag, so two
     * calls with one tag stack two fragments and two back-stack entries.
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }


}
