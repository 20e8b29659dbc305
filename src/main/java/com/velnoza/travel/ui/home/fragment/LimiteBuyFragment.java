/*
 * Shows one tab per sort group given to setData, each backed by a HotseasonFragment child added to
 * the same container, with only the chosen tab's child visible. setData and setScrollView must be
 * called before init runs, because addTab reads data and scrollView there once; with null or empty
 * data no tabs or children are created. Selecting a tab calls showTab, which shows that child and
 * hides the rest in one transaction.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.protocol.BaseView;
import com.velnoza.travel.ui.home.model.TravelIndexsModel;
import com.velnoza.travel.widget.NowaiteScrollView;

import java.util.ArrayList;
import java.util.List;

public class LimiteBuyFragment extends BaseFra implements BaseView {

    @BindView(R.id.tab_layss)
    TabLayout tabLayss;
    HotseasonFragment fragment;
    Unbinder unbinder;
    /**
     * Handed to every child in addTab, so it must be set before init.
     */
    NowaiteScrollView scrollView;
    public void setScrollView(NowaiteScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, loadingPageView);
        addTab();
    }

    /**
     * Sort groups, one tab each; null or empty makes addTab return without adding anything.
     */
    List<TravelIndexsModel.DataBean.SortListBean> data;

    public void setData(List<TravelIndexsModel.DataBean.SortListBean> data) {
        this.data = data;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_limitebuy;
    }

    @Override
    protected void widgetClick(View view) {

    }


    //添加tabLayout的tab及每个tab对应的fragment
    public void addTab() {
        if (null == data || data.size() < 1) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // The "" + concatenation turns a null sort name into the text "null" instead of
            // throwing.
            tabLayss.addTab(tabLayss.newTab().setText("" + data.get(i).getSortName()));
            HotseasonFragment fragment1 = new HotseasonFragment();
            fragment1.setData(data.get(i).getLineList());//每个tab对应的数据
            fragment1.setScrollView(scrollView);
            //传值
            Bundle bundle = new Bundle();
            // key carries the 1-based tab index: tab 0 gets 1, tab 2 gets 3.
            bundle.putInt("key", i + 1);
            fragment1.setArguments(bundle);
            // Each child is added in its own committed transaction under tag "tag" + i, all into
            // the same show_fra container.
            addFragment(R.id.show_fra, fragment1, "tag" + i);
            // frags keeps the tab order, so showTab(position) finds the child for that tab by
            // index.
            frags.add(i, fragment1);
        }
        tabLayss.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                showTab(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab added is already selected, so this may not reach onTabSelected. The
        // explicit call below shows tab 0 either way.
        tabLayss.getTabAt(0).select();

        showTab(0);
    }

    private ArrayList<HotseasonFragment> frags = new ArrayList<>();

    /**
     * Example: three children and position 1 shows frags[1] and hides frags[0] and frags[2]; a
     * position outside the list hides them all.
     */
    private void showTab(int position) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        for (int j = 0; j < frags.size(); j++) {
            if (j == position) {
                fragmentTransaction.show(frags.get(j));
            } else {
                fragmentTransaction.hide(frags.get(j));
            }
        }
        fragmentTransaction.commit();
    }

    //添加fragment
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        // Each add is recorded on the child fragment manager's back stack under its tag.
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }
}
