/*
 * Supplies the layout for the destination recommendation tab; it loads no data and handles no
 * clicks, and leaves setup and teardown to BaseFra.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.protocol.BaseView;

public class RefferDestinationFragment extends BaseFra implements BaseView{

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.reffer_destination_fragment_layout;
    }

    @Override
    protected void widgetClick(View view) {
            
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
