/*
 * Response model for a list of demand summaries. Each Serializable DataBean entry holds trip
 * dates, destination, int flags, an int id and a count, with no logic beyond accessors. Unlike
 * LootDetailModel, it carries no guide list.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class LootModel extends BaseModel<List<LootModel.DataBean>> implements Serializable {


    /**
     * demandNum : 需求编号
     * endDate : 结束日期
     * haveMeals : 是否包餐
     * haveRobNum : 已抢人数
     * startDate : 开始时间
     * totalDay : 总天数
     * travelPeople : 旅游人群
     */

    public static class DataBean implements Serializable {
        /**
         * accompany, haveMeals, useCar and isRob are ints that hold 0 until set. Nothing here
         * limits their range.
         */
        private int accompany;
        private String demandNum;
        private String destinationName;
        private String endDate;
        private int haveMeals;
        /**
         * haveRobNum is an int count and is not compared with any limit in this class.
         */
        private int haveRobNum;
        /**
         * The entry's int key, 0 until set. LootDetailModel.DataBean keeps its own key in a field
         * named demandId.
         */
        private int id;
        private String otherDemand;
        /**
         * startDate and endDate are raw strings, and totalDay is not computed from them here.
         */
        private String startDate;
        private int totalDay;
        /**
         * travelPeople is free text, kept as a String rather than a count.
         */
        private String travelPeople;
        private int useCar;
        private int isRob;

        public int getIsRob() {
            return isRob;
        }

        public void setIsRob(int isRob) {
            this.isRob = isRob;
        }

        public int getAccompany() {
            return accompany;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
