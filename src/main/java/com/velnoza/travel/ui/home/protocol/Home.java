/*
 * Declares the view contract the home presenter calls with a page's list, an error flag and the
 * page number.
 */
package com.velnoza.travel.ui.home.protocol;

import com.velnoza.travel.model.HomeDrawDetailModel;
import com.velnoza.travel.protocol.BaseView;

import java.util.List;

public interface Home {
    interface HomeIDelegate extends BaseView {

        void showContentView(List<HomeDrawDetailModel.DataBean> data, boolean isError, String page);
    }
}
