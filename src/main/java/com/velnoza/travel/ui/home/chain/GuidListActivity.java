/*
 * Hosts RefferGuideFragment under a back-enabled title, for the city cached under city_select, or
 * the default city when none is cached.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.fragment.RefferGuideFragment;

public class GuidListActivity extends BaseAct {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("导游列表");
        String city = SPCache.getString("city_select", "广州市");
        // Adds the fragment only on first creation; after recreation, the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lv_content, RefferGuideFragment.newInstance(city))
                    .commit();
        }
    }
}
