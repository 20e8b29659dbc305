package com.velnoza.travel.ui.my.chain;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hyphenate.chat.EMClient;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.ViewPagerBaseAdapter;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.ui.home.fragment.PrivateLetterMsgFragment;
import com.velnoza.travel.ui.home.fragment.SystemMsgFragment;
import com.velnoza.travel.ui.home.view.CustomViewPager;
import com.velnoza.travel.ui.my.model.ComModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * There are two tabs, system notices at index 0 and private letters at index 1. The badge indexes
 * below depend on this order.
 */
public class MessageListActivity extends BaseAct {

    private SlidingTabLayout tabLay;
    private int unReadMsgCount;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("消息中心");
        tabLay = (SlidingTabLayout) $(R.id.tab_lay);

        cvp_destination_result = (CustomViewPager) $(R.id.cvp_destination_result);
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();

        destinationAdapter = new ViewPagerBaseAdapter(getSupportFragmentManager());
        //系统通知
        SystemMsgFragment systemFragmentOne = new SystemMsgFragment();

        // 创建一个 Bundle 对象, 后面要传递的数据就在这里面
        Bundle data = new Bundle();
        // Both fragments receive the same empty Bundle.
        systemFragmentOne.setArguments(data);
        //私信
        PrivateLetterMsgFragment privateFragmentTwo = new PrivateLetterMsgFragment();
        privateFragmentTwo.setArguments(data);


        // The order of these adds fixes the tab positions that showMsg(0, …) and showMsg(1, …)
        // rely on.
        mTitles.add("系统通知");
        mFragments.add(systemFragmentOne);
        mTitles.add("私信");
        mFragments.add(privateFragmentTwo);


        destinationAdapter.setData(mFragments, mTitles);
        cvp_destination_result.setAdapter(destinationAdapter);

        //点击事件
        tabLay.setViewPager(cvp_destination_result);
        tabLay.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cvp_destination_result.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The system-notice count is fetched once here. The private-letter count is reread from
        // the chat client on every resume.
        readSysMsg();

    }


    @Override
    public void onResume() {
        super.onResume();
        unReadMsgCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        // A badge is set only for a positive count.
        if (unReadMsgCount > 0) {
            tabLay.showMsg(1, unReadMsgCount);
            tabLay.setMsgMargin(1, 70, 0);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_custom_toolbar_right:
                break;
            default:
                break;
        }
    }

    private ArrayList<String> mTitles;
    private ArrayList<Fragment> mFragments;
    private ViewPagerBaseAdapter destinationAdapter;
    private CustomViewPager cvp_destination_result;

    public void readSysMsg() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("token", SPCache.getString("token", ""));

        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().readSysMsg(mapParams), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                if (data.getCode() == 1) {
                    // The count arrives as a string and is parsed to an int, and the badge appears
                    // only when it is above zero.
                    String count=data.getData();
                        int i = Integer.parseInt(count);
                        if (i > 0) {
                            tabLay.showMsg(0, i);
                            tabLay.setMsgMargin(0, 70, 0);
                        }

                }
            }
        });
    }
}
