/*
 * Holds one ad slot's response. The payload is a single DataBean that wraps the list of ads. Each
 * ad has an image, a name and a skipType/skipPosition pair describing where a tap leads. The ad
 * items have setters as well as getters, so entries can also be built or changed in code.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 广告位（getInfo）的返回：一个位置下的广告列表
 */
public class Admodel extends BaseModel<Admodel.DataBean> {

    public static class DataBean {
        /**
         * The payload is one object rather than a list, so the ads are reached through
         * getData().getAdVoList().
         */
        private List<AdVoListBean> adVoList;

        public List<AdVoListBean> getAdVoList() {
            return adVoList;
        }

        /**
         * skipType 为跳转类型，skipPosition 为跳转目标（链接、产品编号或景点 id）
         */
        public static class AdVoListBean {
            private int adId;
            private String adImg;
            private String adName;
            /**
             * Kept as a String for every kind of target, including numeric ids.
             */
            private String skipPosition;
            private String skipType;

            /**
             * The only numeric field on an ad; everything else is text.
             */
            public int getAdId() {
                return adId;
            }

            public void setAdId(int adId) {
                this.adId = adId;
            }

            public String getAdImg() {
                return adImg;
            }

            public void setAdImg(String adImg) {
                this.adImg = adImg;
            }

            public String getAdName() {
                return adName;
            }

            public void setAdName(String adName) {
                this.adName = adName;
            }

            public String getSkipPosition() {
                return skipPosition;
            }

            public void setSkipPosition(String skipPosition) {
                this.skipPosition = skipPosition;
            }

            public String getSkipType() {
                return skipType;
            }

            public void setSkipType(String skipType) {
                this.skipType = skipType;
            }
        }
    }
}
