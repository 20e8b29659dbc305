/*
 * Binds LootModel.DataBean demand entries to item_loot_layout rows through BaseQuickAdapter. Each
 * row shows the demand number, destination, date range with a day count, party size, the requested
 * services, other needs and the count from getHaveRobNum. Taps on the item area reach the listener
 * set by setListener through an internal forwarder, with the entry attached to the view as its
 * tag.
 */
package com.velnoza.travel.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnoza.travel.R;
import com.velnoza.travel.tool.DateUtils;
import com.velnoza.travel.ui.my.model.LootModel;

public class LootAdapter extends BaseQuickAdapter<LootModel.DataBean,BaseViewHolder> {

    private View.OnClickListener askListener;


    private View.OnClickListener itemListener;

    private View.OnClickListener mItemAskListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getAskListener()!=null){
                getAskListener().onClick(view);
            }
        }
    };

    public View.OnClickListener getAskListener() {
        return askListener;
    }

    public void setAskListener(View.OnClickListener askListener) {
        this.askListener = askListener;
    }

    public View.OnClickListener getListener() {
        return itemListener;
    }

    /**
     * Sets the listener that mItemListener forwards item-area taps to.
     */
    public void setListener(View.OnClickListener phoneListener) {
        this.itemListener = phoneListener;
    }
    /**
     * Resolves the listener at click time, so a listener set after binding still applies and a
     * null one makes the tap do nothing.
     */
    private View.OnClickListener mItemListener =new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getListener()!=null){
                getListener().onClick(view);
            }
        }
    };

    public LootAdapter() {
        super(R.layout.item_loot_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LootModel.DataBean item) {

        // The empty-string prefix turns each value into a String, whatever its type.
        helper.setText(R.id.need_number_tv,""+item.getDemandNum());
        helper.setText(R.id.destination_tv,""+item.getDestinationName());
        // Start and end dates are shown together with the day total that DateUtils.getTotalDay
        // computes from the same two values.
        helper.setText(R.id.date_tv,String.format("%s至%s 共%s天",item.getStartDate(),item.getEndDate(),
                DateUtils.getTotalDay(item.getStartDate(),item.getEndDate())));
        helper.setText(R.id.num_tv,String.format("%s人",item.getTravelPeople()));
        StringBuilder serviceStr=new StringBuilder();
        // Each service flag equal to exactly 1 adds its label, and the first two labels carry a
        // trailing space. With accompany and meals set, the text is those two labels; with no flag
        // set, it is empty.
        if (item.getAccompany()==1){
            serviceStr.append("陪伴 ");
        }
        if (item.getUseCar()==1){
            serviceStr.append("用车 ");
        }
        if (item.getHaveMeals()==1){
            serviceStr.append("用餐");
        }

        helper.setText(R.id.service_tv,""+serviceStr.toString());
        helper.setText(R.id.other_need_tv,""+item.getOtherDemand());
        helper.setText(R.id.order_state_tv,"已抢单人数"+item.getHaveRobNum());
        // Stores the entry on the item area so the outer listener can read it from the clicked
        // view.
        helper.setTag(R.id.ad_ll,item);
        helper.getView(R.id.ad_ll).setOnClickListener(mItemListener);

    }
}
