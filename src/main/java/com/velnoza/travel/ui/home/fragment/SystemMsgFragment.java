/*
 * Shows the user's system messages in a paged, pull-to-refresh list where each row can be deleted.
 * init wires up the list and starts the first fetch. It also hooks refresh to reload page 1 and
 * load-more to ask for the page after page. Every fetch runs through getSysMsgList(int), which
 * sends the stored token and page number. It applies a reply only if the code is 1 and it answers
 * the newest request, and then records that reply's page. deleteSysMsg posts one row's id and
 * drops that row locally on success.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.MsgAdapter;
import com.velnoza.travel.ui.home.model.MessageModel;
import com.velnoza.travel.ui.my.model.ComModel;

import java.util.HashMap;

public class SystemMsgFragment extends BaseFra {

    private String TAG = "MvcFragment";

    private RecyclerView rv_msg;

    private MsgAdapter adapter;

    private int page = 1;

    private int length = 5;

    /** Increases with every list request; only the response to the latest one is applied. */
    private int requestSeq;

    @Override
    protected void init(Bundle savedInstanceState) {
        rv_msg = (RecyclerView) $(R.id.rv_msg);
        rv_msg.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_msg.setHasFixedSize(true);
        adapter = new MsgAdapter();
        rv_msg.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);
        // The clicked view's tag must hold the row's MessageModel.DataBean, because deleteSysMsg
        // later removes that same object from the list.
        adapter.setOnItemDeleteListener(v -> deleteSysMsg((MessageModel.DataBean) v.getTag()));
        adapter.setEmptyView(R.layout.view_state_empty, rv_msg);
        getSysMsgList();
        RefreshLayout refreshLayout = (RefreshLayout) $(R.id.ptr_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The indicator closes after 2000 ms whatever the reply is, so it never waits on
                // the network.
                refreshlayout.finishRefresh(2000);
                // Set first because getSysMsgList() reads page: with page 3 shown, this makes the
                // request ask for page 1.
                page = 1;
                getSysMsgList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // The page advances only when the next page's request succeeds.
                getSysMsgList(page + 1);
            }
        });
    }

    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };


    @Override
    protected int getContentLayout() {
        return R.layout.system_msg_fragment_layout;
    }

    @Override
    protected void widgetClick(View v) {

    }

    public void getSysMsgList() {
        getSysMsgList(page);
    }

    private void getSysMsgList(final int requestPage) {
        // Example: load-more for page 2 takes seq 4, then a refresh takes seq 5. When page 2's
        // reply arrives, 4 != 5, so it is dropped and cannot append onto the fresh page 1.
        final int seq = ++requestSeq;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("pageNum", requestPage+"");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().getSysMsgList(map), new CallBack<MessageModel>() {
            @Override
            public void onResponse(MessageModel infoModel) {
                int code = infoModel.getCode();
                // Only code 1 changes the list; any other code leaves the shown data as it is.
                // A response to a request that a later one has superseded is ignored.
                if (code == 1 && seq == requestSeq) {
                    // The page is the one that was requested, not the one current on arrival.
                    page = requestPage;
                    if (requestPage == 1) {
                        // Page 1 replaces all rows, so a refresh discards pages loaded earlier;
                        // any later page is appended.
                        adapter.setNewData(infoModel.getData());
                    } else {
                        adapter.addData(infoModel.getData());
                    }
                }
            }
        });
    }


    public void deleteSysMsg(final MessageModel.DataBean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", SPCache.getString("token", ""));
        map.put("id", item.getId());
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().deleteSysMsg(map), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                // The server's message is shown for every reply; only code 1 changes the list.
                ToastUtils.showShort(data.getMsg());
                if (data.getCode() == 1) {
                    // List.remove(Object) finds the tag object by equals; notifyDataSetChanged
                    // then redraws all rows.
                    adapter.getData().remove(item);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null before the view exists or after it is destroyed. Otherwise the root is
        // hidden while the host reports this fragment's menu as not visible.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }
}
