/*
 * Holds a list of tourist demand records under BaseModel, with List<DataBean> as the type
 * argument. Each DataBean keeps the demand details, the publishing user, and a guide's id,
 * picture, nickname and phone. Two getters normalise their values: getAccountId never returns
 * null, and getId falls back from id to demandId. Only DataBean implements Serializable; the outer
 * list model does not.
 */
package com.velnoza.travel.ui.home.model;

import android.text.TextUtils;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class TouristDemandListModel extends BaseModel<List<TouristDemandListModel.DataBean>> {


    public static class DataBean implements Serializable {
        /***导游id、头像、昵称、电话****/
        private String guideId;
        private String headPic;
        private String phone;
        private String nickName;

        private String destinationName;              //目的地
        private String accountId;                    //发布需求的用户id
        private String demandId;
        private String demandNum;
        private String endDate;
        private String startDate;
        private String travelPeople;
        private String loginName;                   //发布需求的用户的loginName
        private String otherDemand;
        /**
         * The int flags read as 0 when never set. This class does not fix which nonzero value
         * means yes.
         */
        private int accompany;              //导游是否随团
        private int haveRobNum;             //抢单数量
        private int haveMeals;              //是否包餐
        private int useCar;                 //是否使用自家车
        private int totalDay;               //旅游天数
        private String id;
        private String robDemandId;




        public String getGuideId() {
            return guideId;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRobDemandId() {
            return robDemandId;
        }

        /**
         * Maps a null accountId to an empty string, so callers can compare or concatenate without
         * a null check. An empty string passes through unchanged.
         */
        public String getAccountId() {
            return accountId == null ? "" : accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public int getAccompany() {
            return accompany;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
        }

        public void setAccompany(int accompany) {
            this.accompany = accompany;
        }

        public String getDemandNum() {
            return demandNum;
        }

        public void setDemandNum(String demandNum) {
            this.demandNum = demandNum;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public void setDestinationName(String destinationName) {
            this.destinationName = destinationName;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getHaveMeals() {
            return haveMeals;
        }

        public void setHaveMeals(int haveMeals) {
            this.haveMeals = haveMeals;
        }

        public int getHaveRobNum() {
            return haveRobNum;
        }

        public void setHaveRobNum(int haveRobNum) {
            this.haveRobNum = haveRobNum;
        }

        /**
         * Prefers id and falls back to demandId when TextUtils.isEmpty finds id null or empty. For
         * example, id "" and demandId "42" yields "42". If both are unset, the result is demandId,
         * which may be null.
         */
        public String getId() {
            return TextUtils.isEmpty(id)?demandId:id;
        }


        public String getLoginName() {
            return loginName;

        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getOtherDemand() {
            return otherDemand;
        }

        public void setOtherDemand(String otherDemand) {
            this.otherDemand = otherDemand;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getTravelPeople() {
            return travelPeople;
        }

        public void setTravelPeople(String travelPeople) {
            this.travelPeople = travelPeople;
        }

        public int getUseCar() {
            return useCar;
        }

        public void setUseCar(int useCar) {
            this.useCar = useCar;
        }
    }
}
