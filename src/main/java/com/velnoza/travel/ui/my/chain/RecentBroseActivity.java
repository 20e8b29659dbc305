/*
 * Shows the user's recently browsed items, fetched page by page from the server into a
 * RecyclerView through RecentBroseAdapter, with an empty-state view when there are none. The
 * shared page counter drives every load. Pull-to-refresh and successful deletions set it to 1 and
 * replace the list, while load-more advances it and appends. The toolbar's right text clears all
 * history and each row's delete control removes one entry; both go through a confirmation dialog
 * and a wait dialog and reload page 1 on success. Tapping a row opens a detail page chosen by the
 * item's type.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.common.utils.NBAppUtils;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.tool.SPCache;
import com.velnoza.travel.tool.ToastUtils;
import com.velnoza.travel.ui.home.adapter.RecentBroseAdapter;
import com.velnoza.travel.ui.home.chain.AdvanceH5WithCollectActivity;
import com.velnoza.travel.ui.home.chain.Html5Activity;
import com.velnoza.travel.ui.home.model.RecentBroseModel;
import com.velnoza.travel.ui.my.model.ComModel;
import com.velnoza.travel.widget.CustomDialogBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：最近浏览
 */
public class RecentBroseActivity extends BaseAct {

    private RecyclerView rv_recent_brose;
    private RecentBroseAdapter adapter;
    /**
     * Kept as fields so their own button listeners can dismiss them and onDestroy can close any
     * still showing.
     */
    private CustomDialogBuilder mCancelDialog;
    private CustomDialogBuilder mDeleteDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recent_brose;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("最近浏览");
        // The right-hand toolbar text is the clear-history control handled in onClick under
        // tv_custom_toolbar_right.
        setBarRightText("清空历史", getResources().getColor(R.color.color_626566));
        rv_recent_brose = (RecyclerView) $(R.id.rv_recent_brose);
        rv_recent_brose.setLayoutManager(new LinearLayoutManager(aty));
        adapter = new RecentBroseAdapter();
        View view = LayoutInflater.from(aty).inflate(R.layout.view_state_empty, null);
        // The adapter shows this inflated view whenever its data list is empty.
        adapter.setEmptyView(view);
        rv_recent_brose.setAdapter(adapter);
        // Both listeners read the row's DataBean from the clicked view's tag, so the adapter must
        // set it there.
        adapter.setOnItemContentListener(mItemContentListener);
        adapter.setOnItemDeleteListener(mItemDeleteContentListener);
        // The first load runs once at startup; later loads come only from refresh, load-more or a
        // successful delete.
        recentBorseList();//联网请求最近浏览列表
        RefreshLayout refresh_layout = (RefreshLayout) $(R.id.ptr_layout);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the indicator on a two-second timer, independent of
                // when the request returns.
                refreshlayout.finishRefresh(2000);
                page = 1;
                recentBorseList();
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // page is advanced before the request; recentBorseList appends the result only
                // when it is non-empty.
                page++;
                recentBorseList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so BaseAct's own click handling still happens.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_custom_toolbar_right:
                // The dialog is offered only when the adapter holds at least one item; otherwise
                // the user just sees a toast.
                if (adapter.getData().size() > 0) {
                    mCancelDialog = new CustomDialogBuilder(this)
                            .isCancelableOnTouchOutside(false)
                            .withTitle("温馨提示")
                            .withMessage("是否确认清空最近浏览？")
                            .withCancelText("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mCancelDialog.dismiss();
                                }
                            })
                            .withComfirmText("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The wait dialog opens before the request; delRecentBorse
                                    // hides it in both onResponse and onfail, so it closes
                                    // whatever the outcome.
                                    showWaitDialog("正在清空...");
                                    mCancelDialog.dismiss();
                                    delRecentBorse();//清空最近浏览
                                }
                            });
                    mCancelDialog.show();
                }else {
                    Toast.makeText(aty, "无最近浏览记录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 清空浏览记录
     **/
    public void delRecentBorse() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().delRecentBorse(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                ToastUtils.showShort(data.getMsg());
                hideWaitDialog();
                // After a successful clear the list is reloaded from page 1, which replaces the
                // adapter data with what the server now returns.
                if (data.getCode() == 1) {
                    page = 1;
                    recentBorseList();
                }
            }

            @Override
            public void onfail() {
                super.onfail();
                hideWaitDialog();
            }
        });
    }

    /**
     * 删除某条浏览记录
     **/
    public void delById(RecentBroseModel.DataBean dataBean) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        // browseId is sent as text; the same id builds the detail links in mItemContentListener.
        hashMap.put("browseId", dataBean.getBrowseId() + "");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().delById(hashMap), new CallBack<ComModel>() {
            @Override
            public void onResponse(ComModel data) {
                hideWaitDialog();
                ToastUtils.showShort(data.getMsg());
                // A successful single delete resets to page 1, so rows loaded from later pages are
                // dropped until the user loads more again.
                if (data.getCode() == 1) {
                    page = 1;
                    recentBorseList();
                }
            }

            @Override
            public void onfail() {
                super.onfail();
                hideWaitDialog();
            }
        });
    }

    /**
     * Fetches one page for the current page counter with the stored token. Page 1 replaces the
     * whole list; later pages are appended only when non-empty. A response whose code is not 1
     * leaves the list untouched. Example: page 3 returning an empty list leaves the rows from
     * pages 1 and 2 as they were.
     */
    public void recentBorseList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", SPCache.getString("token", ""));
        hashMap.put("pageNum", page + "");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi().recentBorseList(hashMap), new CallBack<RecentBroseModel>() {
            @Override
            public void onResponse(RecentBroseModel data) {
                if (data.getCode() == 1) {
                    List<RecentBroseModel.DataBean> dataBeans = (List<RecentBroseModel.DataBean>) data.getData();
                    if (page == 1) {
                        adapter.setNewData(dataBeans);
                    } else {
                        if (dataBeans != null && dataBeans.size() > 0) {
                            adapter.addData(dataBeans);
                        }
                    }
                }
            }
        });
    }
    /**
     * 删除弹框
     **/
    private View.OnClickListener mItemDeleteContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // dataBean is final so the confirm listener below can capture it; a view without a tag
            // opens no dialog.
            final RecentBroseModel.DataBean dataBean = (RecentBroseModel.DataBean) v.getTag();
            if (dataBean != null) {
                mDeleteDialog = new CustomDialogBuilder(RecentBroseActivity.this)
                        .isCancelableOnTouchOutside(false)
                        .withTitle("温馨提示")
                        .withMessage("是否确认删除该浏览记录？")
                        .withCancelText("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDeleteDialog.dismiss();
                            }
                        })
                        .withComfirmText("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The wait dialog opens before delById, which hides it in both its
                                // success and failure callbacks.
                                showWaitDialog();
                                mDeleteDialog.dismiss();
                                delById(dataBean);//删除该条浏览记录
                            }
                        });
                mDeleteDialog.show();
            }
        }
    };
    private View.OnClickListener mItemContentListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecentBroseModel.DataBean dataBean = (RecentBroseModel.DataBean) v.getTag();
            if (dataBean == null) {
                return;
            }
            if (dataBean == null) return;
            // Type 1 opens a line-detail web page with browseId as productCode. Type 2 opens
            // AdvanceH5WithCollectActivity with the collect icon enabled, passing browseId both in
            // the URL and as scenicSpotId. Type 3 uses the URL from
            // NBAppUtils.getUrlByGuideTirpOrder. Any other type does nothing.
            switch (dataBean.getType()) {
                case 1:
                    Html5Activity.newIntent(aty, "" + dataBean.getName(), "http://app.sample-travel.example/fdly/#/lineDetails?productCode=" + dataBean.getBrowseId(), true);
                    break;
                case 2:
                    Intent intent = new Intent(aty, AdvanceH5WithCollectActivity.class);
                    intent.putExtra("title", dataBean.getName());
                    String url = "http://app.sample-travel.example/jd/#/scenicSpotDetail?scenicSpotId=" + dataBean.getBrowseId() + "&recommendId=";
                    intent.putExtra("url", url);
                    intent.putExtra("isNeedRightIcon", true);//是否有收藏功能
                    intent.putExtra("scenicSpotId", String.valueOf(dataBean.getBrowseId()));
                    showActivity(aty, intent);
                    break;
                case 3:
                    Html5Activity.newIntent(aty, "" + dataBean.getName(), NBAppUtils.getUrlByGuideTirpOrder(dataBean.getBrowseId()), true);

                    break;
            }
        }
    };

    /**
     * 销毁
     **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog still showing is dismissed so its window does not outlive the activity, and
        // its field is cleared.
        if (mCancelDialog != null && mCancelDialog.isShowing()) {
            mCancelDialog.dismiss();
            mCancelDialog = null;
        }
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
            mDeleteDialog = null;
        }
    }


}
