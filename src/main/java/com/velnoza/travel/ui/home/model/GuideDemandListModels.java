/*
 * Response model whose payload is a list of DataBean entries. Each entry describes one travel
 * demand along with the account that posted it and the guide tied to it. The fields are ints for
 * ids, day count and three option fields, and strings for dates, names, phone, head picture and
 * free text. There is only field access: no parsing, validation or derived values.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

public class GuideDemandListModels extends BaseModel<List<GuideDemandListModels.DataBean>> {

    /**
     * Every field has a plain getter and setter. Ints read 0 and strings read null until set, so
     * an unset number cannot be told apart from a real 0.
     */
    public static class DataBean {
        /**
         * accompany, haveMeals and useCar are plain ints rather than booleans; this class does not
         * define what their values mean.
         */
        private int accompany;
        private int accountId;
        /**
         * demandNum is a string, separate from the int robDemandId; the two are distinct
         * identifiers and nothing here links them.
         */
        private String demandNum;
        private String destinationName;
        /**
         * endDate, startDate and totalDay are stored independently and never checked against each
         * other, so they can disagree.
         */
        private String endDate;
        private int guideId;
        private int haveMeals;
        private String headPic;
        private String loginName;
        private String nickName;
        private String otherDemand;
        /**
         * The phone number is kept exactly as set, with no formatting or checking.
         */
        private String phone;
        private int robDemandId;
        private String startDate;
        private int totalDay;
        /**
         * travelPeople is free text rather than a count, so any number in it must be parsed by the
         * caller.
         */
        private String travelPeople;
        private int useCar;

        public int getAccompany() {
            return accompany;
        }

        public void setAccompany(int accompany) {
            this.accompany = accompany;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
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

        public int getGuideId() {
            return guideId;
        }

        public void setGuideId(int guideId) {
            this.guideId = guideId;
        }

        public int getHaveMeals() {
            return haveMeals;
        }

        public void setHaveMeals(int haveMeals) {
            this.haveMeals = haveMeals;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOtherDemand() {
            return otherDemand;
        }

        public void setOtherDemand(String otherDemand) {
            this.otherDemand = otherDemand;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getRobDemandId() {
            return robDemandId;
        }

        public void setRobDemandId(int robDemandId) {
            this.robDemandId = robDemandId;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getTotalDay() {
            return totalDay;
        }

        public void setTotalDay(int totalDay) {
            this.totalDay = totalDay;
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
