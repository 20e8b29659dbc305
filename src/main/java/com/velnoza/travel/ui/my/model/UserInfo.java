/*
 * Describes the logged-in account: the response wraps one DataBean, which also extends LitePal's
 * DataSupport so the same object can be stored as a table row and read back later. Getters expose
 * the server fields; the setters change only the in-memory copy, so a caller that edits phone,
 * birthday or a password hash must save or update the row for other screens to see it.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import org.litepal.crud.DataSupport;

/**
 * 账户信息（getAccountInfo）。登录后 DataBean 作为唯一一行存进 LitePal，各页面用 findFirst 读取
 */
public class UserInfo extends BaseModel<UserInfo.DataBean> {

    /**
     * 登录用户。payPassword、gesturesPassword 为 MD5；isSuper 1 为超级联盟会员；type 2 为分销商；
     * isGuide 1 为导游；isOpenGestures 0 为未开启手势密码；realNameStatus "2" 为已实名；yunPay 为空表示未绑定云付通
     */
    public static class DataBean extends DataSupport {
        /**
         * LitePal maps each private field to a column, so renaming or retyping a field changes the
         * stored table.
         */
        private String loginName;
        private String nickName;
        private String headPic;
        private String phone;
        private String birthday;
        private String sign;
        /**
         * Holds a hash per the class note, so a check must hash the user's input the same way
         * before matching.
         */
        private String payPassword;
        private String gesturesPassword;
        private int isOpenGestures;
        private int isSuper;
        private int type;
        private int isGuide;
        private String cash;
        private String realName;
        private String idCard;
        /**
         * Text, not int like the other flags: compare it with equals against the string form.
         */
        private String realNameStatus;
        private String yunPay;

        public String getLoginName() {
            return loginName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSign() {
            return sign;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }

        public String getGesturesPassword() {
            return gesturesPassword;
        }

        public void setGesturesPassword(String gesturesPassword) {
            this.gesturesPassword = gesturesPassword;
        }

        public int getIsOpenGestures() {
            return isOpenGestures;
        }

        public int getIsSuper() {
            return isSuper;
        }

        public int getType() {
            return type;
        }

        public int getIsGuide() {
            return isGuide;
        }

        public String getCash() {
            return cash;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getRealNameStatus() {
            return realNameStatus;
        }

        public String getYunPay() {
            return yunPay;
        }
    }
}
