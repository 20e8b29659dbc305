/*
 * Shows a favourites list of five placeholder SelectBaseModel entries in a RecyclerView, with an
 * edit mode for selecting them. The toolbar's right text toggles isedit, which shows or hides each
 * row's selection icon and the bottom bar. The bottom select-all image flips every item, and each
 * row icon flips its own item and then re-checks whether all are selected. isedit, isallselect and
 * arrayList are shared between the activity and the inner adapter, which reads them on every bind.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;
import com.velnoza.travel.base.Constants;
import com.velnoza.travel.tool.statusBar.StatusBarUtil;
import com.velnoza.travel.ui.my.model.SelectBaseModel;

import java.util.ArrayList;

public class ColloctionActivity extends BaseAct {
    @BindView(R.id.re_colloction)
    RecyclerView reColloction;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    private ColloctionAdapter apdpter;
    @BindView(R.id.img_select)
    ImageView imgSelect;

    /**
     * Read by the adapter on each bind to decide whether row selection icons are visible.
     */
    public boolean isedit=false;

    /**
     * Mirrors whether every item is selected; both the select-all image and each row toggle keep
     * it in step.
     */
    public boolean isallselect=false;
    /**
     * Must be filled before the adapter is attached, since getItemCount and every bind read it.
     */
    private ArrayList<SelectBaseModel>arrayList;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_mycolloction;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        loadingPageView.state = Constants.ResponseStatus.STATE_SUCCESS;
        loadingPageView.showPage();
        setTitle("我的收藏");
        // Runs before the adapter is created so the list exists on the first layout pass.
        testData();

        setstatueColor(R.color.white);
        setBarLeftIcon(R.mipmap.login_back);
        getToolBar().setBackgroundColor(getResources().getColor(R.color.white));
        StatusBarUtil.StatusBarLightMode(this,true);
        getCenterTextView().setTextColor(getResources().getColor(R.color.text_color_1));
        getCenterTextView().setTextSize(18);
        reColloction.setLayoutManager(new LinearLayoutManager(this));
        apdpter=new ColloctionAdapter();
        reColloction.setAdapter(apdpter);
        setBarRightText("编辑", Color.parseColor("#ff03B68F"));
        // The screen starts outside edit mode, matching the "编辑" label set just above.
        rlButtom.setVisibility(View.GONE);


        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i=0;i<arrayList.size();i++){
                    arrayList.get(i).setIsselection(!isallselect);
                }
                if (isallselect) {
                    imgSelect.setImageResource(R.mipmap.ic_general_select_normal);
                } else {
                    imgSelect.setImageResource(R.mipmap.ic_general_select_pressed);
                }
                apdpter.notifyDataSetChanged();
                // Equivalent to negating the flag; it runs last so the steps above see the
                // pre-click value.
                isallselect=!isallselect?true:false;

            }
        });
    }

        /**
         * Builds five default models as placeholder rows; the list size comes only from here.
         */
        public void testData(){
            SelectBaseModel selectBaseModel1=new SelectBaseModel();
            SelectBaseModel selectBaseModel2=new SelectBaseModel();
            SelectBaseModel selectBaseModel3=new SelectBaseModel();
            SelectBaseModel selectBaseModel4=new SelectBaseModel();
            SelectBaseModel selectBaseModel5=new SelectBaseModel();
            arrayList=new ArrayList<>();
            arrayList.add(selectBaseModel1);
            arrayList.add(selectBaseModel2);
            arrayList.add(selectBaseModel3);
            arrayList.add(selectBaseModel4);
            arrayList.add(selectBaseModel5);
        }

    @Override
    public void onClick(View view) {
        // super runs first so BaseAct still gets other clicks before this screen's own branch.
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_custom_toolbar_right:
                if (isedit) {
                    setBarRightText("编辑", Color.parseColor("#ff03B68F"));
                    rlButtom.setVisibility(View.GONE);
                } else {
                    setBarRightText("取消",Color.parseColor("#ff03B68F"));
                    rlButtom.setVisibility(View.VISIBLE);
                }
                // The flag is flipped after the label is updated, and the full refresh re-binds
                // every row so the selection icons show or hide.
                isedit=!isedit?true:false;
                apdpter.notifyDataSetChanged();

                break;

        }
    }

    public static void newInstance(Context context){
        Intent intent=new Intent(context,ColloctionActivity.class);
        context.startActivity(intent);
    }
    class ColloctionAdapter extends RecyclerView.Adapter<ColloctionHold>{


        @Override
        public ColloctionHold onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mycoloction, parent, false);
            return new ColloctionHold(root);
        }

        @Override
        public void onBindViewHolder(final ColloctionHold holder,final int position) {
                // The extra layout is shown only at the fixed positions 0 and 3.
                if (position==3||position==0){
                    holder.relativeLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.relativeLayout.setVisibility(View.GONE);
                }

            if (isedit){
                holder.imageView2.setVisibility(View.VISIBLE);
            }else{
                holder.imageView2.setVisibility(View.GONE);
            }

            if (arrayList.get(position).isselection()){
                holder.imageView2.setImageResource(R.mipmap.ic_general_select_pressed);
            }else{
                holder.imageView2.setImageResource(R.mipmap.ic_general_select_normal);
            }

            // The listener uses the position captured at bind time; notifyItemChanged re-binds
            // that row so its icon updates at once.
            holder.imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    arrayList.get(position).setIsselection(!arrayList.get(position).isselection());
                    apdpter.notifyItemChanged(position);
                    // After each single toggle the select-all icon and flag are recomputed from
                    // the whole list.
                    if (isAllSellect()){
                        imgSelect.setImageResource(R.mipmap.ic_general_select_pressed);
                        isallselect=true;
                    }else{
                        imgSelect.setImageResource(R.mipmap.ic_general_select_normal);
                        isallselect=false;
                    }


                }
            });

            Glide.with(ColloctionActivity.this).load(R.mipmap.ic_details_coupons_bg).into(holder.imageView);

        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView reuses a
            // holder only for the same position.
            return  position;
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Caches the row's three views once per holder so binds need no further lookups.
     */
    class ColloctionHold extends RecyclerView.ViewHolder{

        private RelativeLayout relativeLayout;
        private ImageView imageView;
        private ImageView imageView2;
        public ColloctionHold(View itemView) {
            super(itemView);
            relativeLayout=itemView.findViewById(R.id.rl_view);
            imageView=itemView.findViewById(R.id.imageView);
            imageView2=itemView.findViewById(R.id.imageView2);


        }
    }


    /**
     * Returns false at the first unselected item; an empty list yields true.
     */
    public boolean isAllSellect(){
    boolean isall=true;
    for (int i=0;i<arrayList.size();i++){
        if (!arrayList.get(i).isselection()){
            isall=false;
            return isall;
        }
    }

    return  isall;
    }

}
