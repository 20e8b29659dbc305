/*
 * Wraps a list of guide trips in BaseModel; each DataBean carries a trip id, theme, image, price,
 * guide name and sex, score and count.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 推荐行程（导游发布的行程）列表；价格单位为元，guideSex 1 男、其它女
 */
public class RefferRouteModel extends BaseModel<List<RefferRouteModel.DataBean>> {

    public static class DataBean {
        private String tripId;
        private String theme;
        private String img;
        private String price;
        private String guideName;
        /**
         * Primitive int, so a missing value reads as 0.
         */
        private int guideSex;
        /**
         * score and count arrive as Strings, so numeric display or sorting needs parsing.
         */
        private String score;
        private String count;

        public String getTripId() {
            return tripId;
        }

        public String getTheme() {
            return theme;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getGuideName() {
            return guideName;
        }

        public int getGuideSex() {
            return guideSex;
        }

        public String getScore() {
            return score;
        }

        public String getCount() {
            return count;
        }
    }
}
