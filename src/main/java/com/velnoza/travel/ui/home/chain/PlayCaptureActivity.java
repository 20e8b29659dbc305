/*
 * Shows a paged list of travel strategies for one destination and opens a web page for a tapped
 * entry. init sets up the RecyclerView with its adapter, click listener and empty view, reads
 * destinationId from the launching intent, then calls loadData. loadData requests one page over
 * HTTP and fills the adapter. A tap reads the item bound to the view's tag.
 */
package com.velnoza.travel.ui.home.chain;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.api.CallBack;
import com.velnoza.travel.api.InsuranceApiFactory;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.tool.HttpUtils;
import com.velnoza.travel.ui.home.adapter.PlayCaptureAdapter;
import com.velnoza.travel.ui.home.model.PlayCaptureModel;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class PlayCaptureActivity extends BaseAct {


    private RecyclerView rv_capture;
    private PlayCaptureAdapter adapter;
    private String destinationId;

    public PlayCaptureActivity() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_play_capture;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setHasBack();
        setTitle("游玩攻略");
        rv_capture = (RecyclerView) $(R.id.rv_capture);
        rv_capture.setLayoutManager(new LinearLayoutManager(aty));
        adapter = new PlayCaptureAdapter();
        rv_capture.setAdapter(adapter);
        adapter.setOnItemContentListener(mItemContentListener);
        // Inflated with no parent. The adapter shows this view while it holds no items.
        View view = LayoutInflater.from(aty).inflate(R.layout.view_state_empty,null);
        adapter.setEmptyView(view);
        destinationId = getIntent().getStringExtra("destinationId");
        loadData();
    }


    public void loadData() {
        Map<String,String> params = new HashMap<>();
        params.put("destinationId",destinationId);
        // The page number comes from the inherited page field and is sent as text, so page 2 is
        // sent as "2".
        params.put("pageNum",page+"");
        HttpUtils.invoke(this, this, InsuranceApiFactory.getmHomeApi()
                .getStrategy(params)
                .map(new Func1<PlayCaptureModel, PlayCaptureModel>() {
                    @Override
                    public PlayCaptureModel call(PlayCaptureModel model) {
                        return model;
                    }
                }), new CallBack<PlayCaptureModel>() {
            @Override
            public void onResponse(PlayCaptureModel data) {
                // A null response or a null list leaves the adapter as it was. Otherwise page 1
                // replaces the list and later pages are appended to it.
                if (data!=null && data.getData()!=null){
                    if (page == 1)
                        adapter.setNewData(data.getData());
                    else
                        adapter.addData(data.getData());
                }
            }
        });
    }

    private View.OnClickListener mItemContentListener =new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // The item is read from the view's tag, and a view with no tag does nothing. The
            // detail URL appends the item's id as strategyId.
            PlayCaptureModel.DataBean dataBean = (PlayCaptureModel.DataBean) v.getTag();
            if (dataBean!=null){
                AdvanceH5Activity.newIntent(aty,dataBean.getTitle(), "http://app.travel.example/jd/#/strategyDetail?strategyId="+ dataBean.getId(),false);
            }

        }
    };

}
