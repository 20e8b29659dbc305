/*
 * Holds the sections of a destination detail page: a header plus lists of strategies, must-go
 * scenic spots and lines, each wrapped in its own bean. Every section bean extends
 * BaseRecyclerModel, so each section can be handed to recycler code as one item while its inner
 * list is rendered inside it. The top class has only getters, so its four section fields are set
 * by a reflective JSON reader, and any section missing from the JSON stays null.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseRecyclerModel;

import java.util.List;

/**
 * 目的地详情页的分区数据（Gson 读 DestinationDetailActivity 打包的 JSON）：
 * headData、strategyData{strategy}、mustGoScenicData{mustGoScenic}、lineData{line}。
 * 条目的 getter 也供 fastjson 序列化用
 */
public class DestinationgDetailPackageModel {

    /**
     * Stays null when the JSON has no headData key, as do the other three sections when their keys
     * are absent.
     */
    private HeadDataBean headData;
    private StrategyDataBean strategyData;
    private MustGoScenicDataBean mustGoScenicData;
    private LineDataBean lineData;

    public HeadDataBean getHeadData() {
        return headData;
    }

    public StrategyDataBean getStrategyData() {
        return strategyData;
    }

    public MustGoScenicDataBean getMustGoScenicData() {
        return mustGoScenicData;
    }

    public LineDataBean getLineData() {
        return lineData;
    }

    public static class HeadDataBean extends BaseRecyclerModel {
        private String background;
        private String destinationName;
        /**
         * Labels arrive here as a single String, unlike the List<String> label fields in the
         * product list models.
         */
        private String lables;
        private String weather;

        public String getBackground() {
            return background;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public String getLables() {
            return lables;
        }

        public String getWeather() {
            return weather;
        }
    }

    /** 游玩攻略 */
    public static class StrategyDataBean extends BaseRecyclerModel {
        /**
         * Each section wrapper keeps exactly one list field named after its JSON key, so the keys
         * inside the section objects must match these field names.
         */
        private List<StrategyBean> strategy;

        public List<StrategyBean> getStrategy() {
            return strategy;
        }

        public static class StrategyBean {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /** 必去景点 */
    public static class MustGoScenicDataBean extends BaseRecyclerModel {
        private List<MustGoScenicBean> mustGoScenic;

        public List<MustGoScenicBean> getMustGoScenic() {
            return mustGoScenic;
        }

        public static class MustGoScenicBean {
            private String scenicSpotId;
            private String scenicSpotName;
            /**
             * The field name matches the JSON key spelling as it stands; renaming it would stop
             * the reflective reader from filling it.
             */
            private String scenicSpotBackGroud;

            public String getScenicSpotId() {
                return scenicSpotId;
            }

            public String getScenicSpotName() {
                return scenicSpotName;
            }

            public String getScenicSpotBackGroud() {
                return scenicSpotBackGroud;
            }
        }
    }

    /** 推荐线路 */
    public static class LineDataBean extends BaseRecyclerModel {
        private List<LineBean> line;

        public List<LineBean> getLine() {
            return line;
        }

        /**
         * Line entries carry only a code, a display name and a photo; there is no price field
         * here.
         */
        public static class LineBean {
            private String productCode;
            private String showName;
            private String productPhoto;

            public String getProductCode() {
                return productCode;
            }

            public String getShowName() {
                return showName;
            }

            public String getProductPhoto() {
                return productPhoto;
            }
        }
    }
}
