/*
 * Response model whose BaseModel payload is a list of DataBean rows. Each row is a scheduled trip
 * entry with start and end dates, days and time text, a creation time, a trip name, two ids and a
 * status. The beans only store and return values; nothing here parses, validates or converts them.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

public class AddComboListModel extends BaseModel<List<AddComboListModel.DataBean>> {

    /**
     * Setters store values unchanged and getters return them as stored; numeric fields read 0
     * until they are set.
     */
    public static class DataBean {
        private String beginDate;
        /**
         * createTime is a long while beginDate and endDate are strings, so comparing the two kinds
         * of date needs a conversion.
         */
        private long createTime;
        private String endDate;
        private int guideTripId;
        private int id;
        private String scheduledDays;
        private String scheduledTime;
        /**
         * status is a raw int with no constants defined here, so its meaning lies outside this
         * class.
         */
        private int status;
        private String tripName;

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getGuideTripId() {
            return guideTripId;
        }

        public void setGuideTripId(int guideTripId) {
            this.guideTripId = guideTripId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getScheduledDays() {
            return scheduledDays;
        }

        public void setScheduledDays(String scheduledDays) {
            this.scheduledDays = scheduledDays;
        }

        public String getScheduledTime() {
            return scheduledTime;
        }

        public void setScheduledTime(String scheduledTime) {
            this.scheduledTime = scheduledTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTripName() {
            return tripName;
        }

        public void setTripName(String tripName) {
            this.tripName = tripName;
        }

    }
}
