/*
 * Holds a list of scenic-spot records under BaseModel, with List<DataBean> as the type argument.
 * Each DataBean is a Serializable holder of six fields whose getters return the stored values
 * unchanged, including null.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ScenicModel extends BaseModel<List<ScenicModel.DataBean>> implements Serializable {


    /**
     * Serializable like its wrapper, so a single spot can be passed on its own.
     */
    public static class DataBean implements Serializable {
        /**
         * commentCount and sumAverageScore are Strings, so callers must parse them before doing
         * arithmetic. spotId is the only int and reads 0 until it is set.
         */
        private String commentCount;
        private String spotAddress;
        private String spotBackgroup;
        private int spotId;
        private String spotName;
        private String sumAverageScore;

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getSpotAddress() {
            return spotAddress;
        }

        public void setSpotAddress(String spotAddress) {
            this.spotAddress = spotAddress;
        }

        public String getSpotBackgroup() {
            return spotBackgroup;
        }

        public void setSpotBackgroup(String spotBackgroup) {
            this.spotBackgroup = spotBackgroup;
        }

        public int getSpotId() {
            return spotId;
        }

        public void setSpotId(int spotId) {
            this.spotId = spotId;
        }

        public String getSpotName() {
            return spotName;
        }

        public void setSpotName(String spotName) {
            this.spotName = spotName;
        }

        public String getSumAverageScore() {
            return sumAverageScore;
        }

        public void setSumAverageScore(String sumAverageScore) {
            this.sumAverageScore = sumAverageScore;
        }
    }
}
