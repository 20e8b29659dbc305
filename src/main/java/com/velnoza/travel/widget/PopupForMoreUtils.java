/*
 * Shows a small popup menu of five status entries. Tapping one reports its fixed index from 0 to 4
 * through OnStateClick.stateClick2 and then closes the popup. Nothing else is kept between taps.
 */
package com.velnoza.travel.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.velnoza.travel.R;
import com.velnoza.travel.base.BaseAct;

public class PopupForMoreUtils extends PopupWindow implements View.OnClickListener{


    private OnStateClick mOnStateClick;
    private View parentView;
    private BaseAct baseAct;


    private int type;

    public View getParentView() {
        return parentView;
    }



    /**
     * The context is cast to BaseAct, so any other Context fails here. The width is not set, and
     * the height follows the content.
     */
    public PopupForMoreUtils(Context context, OnDismissListener listener, OnStateClick onStateClick) {
        super(context);
        this.baseAct = (BaseAct) context;
        this.mOnStateClick = onStateClick;
        LayoutInflater inflater = LayoutInflater.from(context);
        parentView = inflater.inflate(R.layout.popup_for_more_car, null);
        this.setContentView(parentView);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new BitmapDrawable());// 必须加上这个属性，后边的设置才有用
        this.setTouchable(true);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(listener);
        initUI();
    }

    private void initUI(){
        parentView.findViewById(R.id.tv_wait_pfm).setOnClickListener(this);
        parentView.findViewById(R.id.tv_fail_pfm).setOnClickListener(this);
        parentView.findViewById(R.id.tv_success_pfm).setOnClickListener(this);
        parentView.findViewById(R.id.tv_accept_pfm).setOnClickListener(this);
        parentView.findViewById(R.id.tv_protect_pfm).setOnClickListener(this);
    }




    @Override
    public void onClick(View v) {
        // Indexes follow the entry order: wait 0, fail 1, success 2, accept 3, protect 4.
        switch (v.getId()) {
            case R.id.tv_wait_pfm:
                mOnStateClick.stateClick2(0);
                break;
            case R.id.tv_fail_pfm:
                mOnStateClick.stateClick2(1);
                break;
            case R.id.tv_success_pfm:
                mOnStateClick.stateClick2(2);
                break;
            case R.id.tv_accept_pfm:
                mOnStateClick.stateClick2(3);
                break;
            case R.id.tv_protect_pfm:
                mOnStateClick.stateClick2(4);
                break;
        }
        // This runs after the switch for any id, so a tap on any registered entry dismisses the
        // popup.
        closeWindow();
    }

        /**
         * 关闭popuwindow
         */
    private void closeWindow() {
        if (isShowing()) {
            dismiss();
        }
    }





    public interface OnStateClick{

        /**
         * 状态项点击
         */
        void stateClick2(int position);
    }
}
