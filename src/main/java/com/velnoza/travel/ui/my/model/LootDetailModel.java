/*
 * Response model for one demand's details: the trip data in DataBean plus a list of guides
 * attached to it. Both levels implement Serializable, so a record and its guide list can be
 * written out by Java serialization. Numeric flags are ints, while counts, scores and dates are
 * held as strings.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class LootDetailModel extends BaseModel<LootDetailModel.DataBean> implements Serializable {

    /**
     * Trip details for a single demand. The int fields (accompany, haveMeals, isRob, useCar,
     * totalDay, demandId) hold 0 until set, and the String fields hold null. No getter substitutes
     * a default.
     */
    public static class DataBean implements Serializable {
        private int accompany;
        private int demandId;
        private String demandNum;
        private String destinationName;
        private String endDate;
        /**
         * haveMeals, isRob and useCar are int flags. Nothing in this class limits them to any
         * range.
         */
        private int haveMeals;
        private int isRob;
        private String otherDemand;
        private String startDate;
        /**
         * totalDay is stored separately from startDate and endDate. Nothing here derives it from
         * those strings or checks it against them.
         */
        private int totalDay;
        private String travelPeople;
        private int useCar;
        private String loginName;
        /**
         * May be null if never set, so callers should check before iterating. The element type
         * must stay Serializable, or writing a DataBean with a non-empty list fails with
         * NotSerializableException.
         */
        private List<GuideListBean> guideList;

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public int getAccompany() {
            return accompany;
        }

        public void setAccompany(int accompany) {
            this.accompany = accompany;
        }

        public int getDemandId() {
            return demandId;
        }

        public void setDemandId(int demandId) {
            this.demandId = demandId;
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

        public int getIsRob() {
            return isRob;
        }

        public void setIsRob(int isRob) {
            this.isRob = isRob;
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

        public List<GuideListBean> getGuideList() {
            return guideList;
        }

        /**
         * Stores the passed list reference itself, so later changes to that list show through
         * getGuideList.
         */
        public void setGuideList(List<GuideListBean> guideList) {
            this.guideList = guideList;
        }

        /**
         * One guide linked to the demand. It implements Serializable so that guideList entries
         * serialize with their parent.
         */
        public static class GuideListBean implements Serializable {

            /**
             * count and score are strings, so sorting or averaging guides by them needs parsing
             * first. guideId is the only numeric field.
             */
            private String count;
            private String guideHeadPic;
            private int guideId;
            private String guideLoginName;
            private String guideName;
            /**
             * guidePhone and guideHeadPic are kept as given, with no formatting or validation.
             */
            private String guidePhone;
            private String score;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getGuideLoginName() {
                return guideLoginName;
            }

            public void setGuideLoginName(String guideLoginName) {
                this.guideLoginName = guideLoginName;
            }

            public String getGuideHeadPic() {
                return guideHeadPic;
            }

            public void setGuideHeadPic(String guideHeadPic) {
                this.guideHeadPic = guideHeadPic;
            }

            public int getGuideId() {
                return guideId;
            }

            public void setGuideId(int guideId) {
                this.guideId = guideId;
            }

            public String getGuideName() {
                return guideName;
            }

            public void setGuideName(String guideName) {
                this.guideName = guideName;
            }

            public String getGuidePhone() {
                return guidePhone;
            }

            public void setGuidePhone(String guidePhone) {
                this.guidePhone = guidePhone;
            }
        }
    }
}
