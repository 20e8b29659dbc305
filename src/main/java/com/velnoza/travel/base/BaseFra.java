/*
 * Base fragment that handles a ResponseState update by storing the state in loadingPageView and
 * redrawing that page.
 */
package com.velnoza.travel.base;

import android.view.View;

import com.velnoza.travel.protocol.LifeSubscription;
import com.velnoza.travel.protocol.ResponseState;

public abstract class BaseFra extends BaseFragment<Object, Object> implements View.OnClickListener, LifeSubscription, ResponseState {

    @Override
    public void setState(int state) {
        loadingPageView.state = state;
        loadingPageView.showPage();
    }
}
