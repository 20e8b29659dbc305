/*
 * Shows a list of eight rows whose binding only logs the position, and opens the member detail
 * screen when a row is tapped. The adapter and holder are inner classes so they can reach the
 * fragment's activity. Each holder keeps its own press height to tell a tap from a drag.
 */
package com.velnoza.travel.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseFra;
import com.velnoza.travel.logger.Logger;
import com.velnoza.travel.ui.my.chain.MemberDetailActivity;

public class RecomentFragment extends BaseFra {
    @Override
    protected void init(Bundle savedInstanceState) {
        RecyclerView recyclercontent=loadingPageView.findViewById(R.id.recycler_data);
        recyclercontent.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecomentAdapter recomentAdapter=new RecomentAdapter();
        recyclercontent.setAdapter(recomentAdapter);
        // Nested scrolling is off so the list moves with an enclosing scrolling parent instead of
        // scrolling on its own.
        recyclercontent.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_recomment;
    }

    @Override
    protected void widgetClick(View view) {

    }

    class RecomentAdapter extends RecyclerView.Adapter<RecommentHolder> {

        @Override
        public RecommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecommentHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_recomment_detail,parent,false));
        }

        @Override
        public void onBindViewHolder(RecommentHolder holder, int position) {
            Logger.e("data","data"+position);

        }

        @Override
        public int getItemCount() {
            // The count is fixed at eight and does not depend on any data.
            return 8;
        }
    }
    class RecommentHolder extends RecyclerView.ViewHolder{
        /**
         * Press height from the last ACTION_DOWN, compared against the height at ACTION_UP.
         */
        float isfirstdownY;


        public RecommentHolder(View itemView) {
            super(itemView);
            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            // Returning true claims the gesture, so the later MOVE and UP events
                            // reach this listener.
                            isfirstdownY=motionEvent.getY();
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                            // released within touch slop of the press height: treat as a tap
                            if (Math.abs(isfirstdownY-motionEvent.getY())<=ViewConfiguration.get(view.getContext()).getScaledTouchSlop()){
                                MemberDetailActivity.instance(getActivity());
                            }
                            break;
                    }

                    // MOVE and UP return false, leaving those events unconsumed.
                    return false;
                }
            });

        }
    }
}
