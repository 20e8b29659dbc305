/*
 * Reuses the MyInfoActivity profile screen and changes only what a tap on ll_phone does; every
 * other tap goes to the parent handler.
 */
package com.velnoza.travel.ui.my.chain;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnoza.travel.R;
import com.velnoza.travel.ui.my.model.UserInfo;

import org.litepal.crud.DataSupport;

/**
 * 个人资料页（“我的”页头像、昵称进入）：即 MyInfoActivity，手机号一行改走短信验证的更换手机号
 */
public class PersonInofActivity extends MyInfoActivity {

    public static void instance(Context context) {
        context.startActivity(new Intent(context, PersonInofActivity.class));
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_phone) {
            // The current phone comes from the first UserInfo.DataBean row stored locally through
            // LitePal, not from the screen.
            ChangePhoneActivity.newinstance(this, false, DataSupport.findFirst(UserInfo.DataBean.class).getPhone());
        } else {
            super.onViewClicked(view);
        }
    }
}
