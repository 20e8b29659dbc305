/*
 * Shows one list of orders at a time in the lv_content container, starting with the travel order
 * list. Tapping the toolbar title opens a drop-down of filters built once and reused; choosing an
 * entry puts its text in the title and, for ids 0, 3 and 4, swaps in the travel, gift or refund
 * list. Any other id only changes the title. The title's right-hand icon switches to a pressed
 * look while the drop-down is open and returns to normal when it is dismissed.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.PopupWindow;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.home.model.CompositeModel;
import com.velnoza.travel.ui.my.fragment.DifOrderFragment;
import com.velnoza.travel.widget.PopupCompositeUtilsOrderList;

/**
 * desc   : 订单管理
 */
public class MyOrderListActivity extends BaseAct {

    /**
     * Comes from the "type" extra and is passed only to the travel list.
     */
    private int type;
    /**
     * The travel list is created once in init and reused, while the gift and refund lists are
     * created again on each selection, so those two start fresh every time.
     */
    private DifOrderFragment travelDifOrderFragment, giftDifOrderFragment, returnFragment, doorDifOrderFragment, signDifOrderFragment;//出行、礼包、退款单
    private PopupCompositeUtilsOrderList popupCompositeUtilsOrderList;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_guide_orderlist2;
    }

    /**
     * Starts this screen with the given type in the "type" extra.
     */
    public static void instance(Context context, int type) {
        Intent starter = new Intent(context, MyOrderListActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setstatueColor(R.color.white);

        setBarLeftIcon(R.mipmap.login_back);
        setTitle("旅游线路订单");
        // Falls back to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        getCenterTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_order_screen_normal, 0);
        getCenterTextView().setCompoundDrawablePadding(6);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));

        StatusBarUtil.StatusBarLightMode(this, true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        // Set up before the title listener and the first placement because both use this same
        // instance.
        travelDifOrderFragment = new DifOrderFragment();
        travelDifOrderFragment.setOrderType(DifOrderFragment.Travel_Order);
        travelDifOrderFragment.setType(type);
        getCenterTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCenterTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_order_screen_pressed, 0);
                // The drop-down and its listeners are created on the first tap only; later taps
                // show the same instance again.
                if (popupCompositeUtilsOrderList == null) {
                    popupCompositeUtilsOrderList = new PopupCompositeUtilsOrderList(MyOrderListActivity.this, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            getCenterTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_order_screen_normal, 0);
                        }
                    }, new PopupCompositeUtilsOrderList.OnStateClick() {
                        @Override
                        public void stateClick(CompositeModel type) {
                            getCenterTextView().setText(type.getContent());
                            // Id 0 reuses the travel instance, so it keeps the type set in init
                            // and any state it holds.
                            if (type.getId() == 0) {
                                // Runs the swap at once and does not throw after state has been
                                // saved, though such a change can be lost on restore.
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.lv_content, travelDifOrderFragment)
                                        .commitNowAllowingStateLoss();
                            } else if (type.getId() == 3) {
                                giftDifOrderFragment = new DifOrderFragment();
                                giftDifOrderFragment.setOrderType(DifOrderFragment.Gift_Order);
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.lv_content, giftDifOrderFragment)
                                        .commitNowAllowingStateLoss();
                            } else if (type.getId() == 4) {

                                returnFragment = new DifOrderFragment();
                                returnFragment.setOrderType(DifOrderFragment.Return_Order);
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.lv_content, returnFragment)
                                        .commitNowAllowingStateLoss();
                            }
                        }
                    });
                }
                popupCompositeUtilsOrderList.showAsDropDown(getCenterTextView());
            }
        });
        // Places the first list through the tag-aware helper below.
        replaceFragment(R.id.lv_content, travelDifOrderFragment, "travelDifOrderFragment");
    }

    /**
     * Adds a fragment on top of whatever the container holds, under the given tag; commit is
     * asynchronous and throws if the activity has already saved its state.
     */
    protected void addFragment(int containerViewId, Fragment fragment,
                               String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.commit();
    }

    protected void replaceFragment(int containerViewId, Fragment fragment,
                                   String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already registered under the tag means this screen was shown before, so it is
        // reached through the back stack instead of being replaced.
        Fragment tempFragment = fragmentManager.findFragmentByTag(tag);
        if (tempFragment == null) {
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment);
            fragmentTransaction.commit();
        } else {
            // Pops back to the back-stack entry named by the tag; flag 0 keeps that entry itself.
            fragmentManager.popBackStack(tag, 0);
        }
    }
}
