/*
 * Models the home screen payload: a banner holding ad entries and a list of front categories, each
 * with its own list of second-level categories. Only SecondListBean implements Serializable and
 * has setters, so it is the one level that can be put into a Serializable container or built by
 * hand. The other beans are read-only and rely on deserialization.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据：轮播广告和前台分类（一级分类下有二级分类，二级分类列表会放进 Bundle，所以是 Serializable）
 */
public class HomeDataModel extends BaseModel<HomeDataModel.DataBean> {

    public static class DataBean {
        private BannerBean banner;
        private List<FrontCatListBean> frontCatList;

        public BannerBean getBanner() {
            return banner;
        }

        public List<FrontCatListBean> getFrontCatList() {
            return frontCatList;
        }

        /**
         * An extra wrapper object between DataBean and the ad list, mirroring the nested JSON
         * shape.
         */
        public static class BannerBean {
            private List<AdVoListBean> adVoList;

            public List<AdVoListBean> getAdVoList() {
                return adVoList;
            }

            public static class AdVoListBean {
                private String adImg;
                private String adName;
                /**
                 * Both skip fields are raw Strings; no parsing happens here.
                 */
                private String skipType;
                private String skipPosition;

                public String getAdImg() {
                    return adImg;
                }

                public String getAdName() {
                    return adName;
                }

                public String getSkipType() {
                    return skipType;
                }

                public String getSkipPosition() {
                    return skipPosition;
                }
            }
        }

        public static class FrontCatListBean {
            /**
             * Category ids are primitive ints, so a missing id reads as 0.
             */
            private int frontCatId;
            private String frontCatName;
            private List<SecondListBean> secondList;

            public int getFrontCatId() {
                return frontCatId;
            }

            public String getFrontCatName() {
                return frontCatName;
            }

            public List<SecondListBean> getSecondList() {
                return secondList;
            }

            public static class SecondListBean implements Serializable {
                /**
                 * Uses the same field names as FrontCatListBean, so the same JSON shape maps to
                 * both, but this class has no nested list.
                 */
                private int frontCatId;
                private String frontCatName;

                public int getFrontCatId() {
                    return frontCatId;
                }

                public void setFrontCatId(int frontCatId) {
                    this.frontCatId = frontCatId;
                }

                public String getFrontCatName() {
                    return frontCatName;
                }

                public void setFrontCatName(String frontCatName) {
                    this.frontCatName = frontCatName;
                }
            }
        }
    }
}
