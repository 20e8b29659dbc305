/*
 * Holds a list of guide records under BaseModel, with RefferGuideModel supplying List<DataBean> as
 * the type argument, so each entry is one DataBean. DataBean is a plain mutable holder: its
 * getters return exactly what the setters stored, with no defaults or conversion. The wrapper and
 * its entries both implement Serializable, so a whole list or a single guide can be passed through
 * Java serialization.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class RefferGuideModel extends BaseModel<List<RefferGuideModel.DataBean>> implements Serializable {


    /**
     * One guide entry. Each of its eleven private fields has exactly one getter and one setter
     * that map straight onto it.
     */
    public static class DataBean implements Serializable {
        /**
         * The int fields read as 0 until a setter assigns them, so a 0 id cannot be told apart
         * from one that was never set.
         */
        private int accountId;
        private String guideBackGroud;
        private String guideHeadPic;
        private int guideId;
        private String guideLevel;
        private String guideName;
        private int guideSex;
        private String servicetent;
        /**
         * Counts and the score are kept as Strings, so the caller must do any formatting or
         * parsing to numbers. A null stored here is returned unchanged.
         */
        private String evaluateCount;
        private String serviceCount;
        private String serviceScore;

        public String getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(String evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public String getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(String serviceCount) {
            this.serviceCount = serviceCount;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(String serviceScore) {
            this.serviceScore = serviceScore;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public String getGuideBackGroud() {
            return guideBackGroud;
        }

        public void setGuideBackGroud(String guideBackGroud) {
            this.guideBackGroud = guideBackGroud;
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

        public String getGuideLevel() {
            return guideLevel;
        }

        public void setGuideLevel(String guideLevel) {
            this.guideLevel = guideLevel;
        }

        public String getGuideName() {
            return guideName;
        }

        public void setGuideName(String guideName) {
            this.guideName = guideName;
        }

        public int getGuideSex() {
            return guideSex;
        }

        public void setGuideSex(int guideSex) {
            this.guideSex = guideSex;
        }

        public String getServicetent() {
            return servicetent;
        }

        public void setServicetent(String servicetent) {
            this.servicetent = servicetent;
        }
    }
}
