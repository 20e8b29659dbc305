/*
 * Models the destination home payload as a three-level tree: DataBean holds recommendation groups,
 * each group holds titled sections, and each section holds destination entries. Every level from
 * RecommendListBean down implements Serializable, so a whole group and its nested lists can be
 * written into a Serializable container. DataBean itself is not Serializable and cannot travel
 * that way.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 目的地首页：按推荐分组（每组一个 tab），组内再分标题和目的地列表。
 * RecommendListBean 通过 Bundle 传给 DestinationContentFragment，所以整条链都是 Serializable
 */
public class DestinationModel extends BaseModel<DestinationModel.DataBean> {

    /**
     * Top level of the payload; it only wraps the group list and is not Serializable.
     */
    public static class DataBean {
        private List<RecommendListBean> recommendList;

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        /**
         * One recommendation group; recommendName labels the group and recommendTitleList holds
         * its sections in the order they were received.
         */
        public static class RecommendListBean implements Serializable {
            private String recommendName;
            private List<RecommendTitleListBean> recommendTitleList;

            public String getRecommendName() {
                return recommendName;
            }

            public List<RecommendTitleListBean> getRecommendTitleList() {
                return recommendTitleList;
            }

            /**
             * A titled section inside a group; contentList holds the destinations listed under
             * recommendTitle.
             */
            public static class RecommendTitleListBean implements Serializable {
                private String recommendTitle;
                private String recommendSubtitle;
                private List<ContentListBean> contentList;

                public String getRecommendTitle() {
                    return recommendTitle;
                }

                public String getRecommendSubtitle() {
                    return recommendSubtitle;
                }

                public List<ContentListBean> getContentList() {
                    return contentList;
                }

                public static class ContentListBean implements Serializable {
                    /**
                     * Identifier of the destination, held as a String exactly as given in the
                     * payload.
                     */
                    private String destinationId;
                    private String destinationName;
                    private String characteristic;
                    private String destinationPhoto;

                    public String getDestinationId() {
                        return destinationId;
                    }

                    public String getDestinationName() {
                        return destinationName;
                    }

                    public String getCharacteristic() {
                        return characteristic;
                    }

                    public String getDestinationPhoto() {
                        return destinationPhoto;
                    }
                }
            }
        }
    }
}
