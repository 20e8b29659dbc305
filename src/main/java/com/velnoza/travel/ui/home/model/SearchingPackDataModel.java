/*
 * Holds the sectioned list shown during search-as-you-type. There is one object per section, and
 * each extends BaseRecyclerModel, so one recycler list can hold them side by side. Gson fills the
 * fields by name, except scenicData, which reads the capitalised key ScenicData. fastjson uses the
 * same getters when it packs the sections, so a getter's name sets the key in the packed JSON, and
 * that key must match what Gson reads back.
 */
package com.velnoza.travel.ui.home.model;

import com.google.gson.annotations.SerializedName;
import com.velnoza.travel.base.BaseRecyclerModel;

import java.util.List;

/**
 * 搜索中列表的分区数据（Gson 读 TravelSearchActivity 打包的 JSON）。
 * 各分区是 BaseRecyclerModel，getter 也供 fastjson 序列化用
 */
public class SearchingPackDataModel {

    /**
     * A section stays null when the packed JSON lacks its key, so callers must check each section
     * before they use it.
     */
    private StrategyDataBean strategyData;
    private CatDataBean catData;
    private HotDataBean hotData;
    private RecommendDataBean recommendData;
    /**
     * Gson matches field names exactly. Without this annotation the key ScenicData would not fill
     * scenicData, and the scenic section would stay null.
     */
    @SerializedName("ScenicData")
    private ScenicDataBean scenicData;

    public StrategyDataBean getStrategyData() {
        return strategyData;
    }

    public CatDataBean getCatData() {
        return catData;
    }

    public HotDataBean getHotData() {
        return hotData;
    }

    public RecommendDataBean getRecommendData() {
        return recommendData;
    }

    public ScenicDataBean getScenicData() {
        return scenicData;
    }

    /** 攻略目的地 */
    public static class StrategyDataBean extends BaseRecyclerModel {
        private String title;
        /**
         * Only the id of each strategy entry is modelled, and Gson drops any other keys in an
         * entry.
         */
        private List<DataArrayBean> dataArray;

        public String getTitle() {
            return title;
        }

        public List<DataArrayBean> getDataArray() {
            return dataArray;
        }

        public static class DataArrayBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }

    /** 产品分类 */
    public static class CatDataBean extends BaseRecyclerModel {
        private String title;
        /**
         * totalProduct and each category's total are ints, so Gson leaves them at 0 when the key
         * is missing, with no sign that it was absent.
         */
        private int totalProduct;
        private List<DataArrayBeanX> dataArray;

        public String getTitle() {
            return title;
        }

        public int getTotalProduct() {
            return totalProduct;
        }

        public List<DataArrayBeanX> getDataArray() {
            return dataArray;
        }

        public static class DataArrayBeanX {
            /**
             * Category ids are ints, unlike the String ids used in the strategy and hot sections.
             */
            private int id;
            private String name;
            private int total;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getTotal() {
                return total;
            }
        }
    }

    /** 热门目的地 */
    public static class HotDataBean extends BaseRecyclerModel {
        private String title;
        private List<DataArrayBeanXX> dataArray;

        public String getTitle() {
            return title;
        }

        public List<DataArrayBeanXX> getDataArray() {
            return dataArray;
        }

        public static class DataArrayBeanXX {
            private String pId;
            private String name;

            public String getPId() {
                return pId;
            }

            public String getName() {
                return name;
            }
        }
    }

    /** 线路推荐 */
    public static class RecommendDataBean extends BaseRecyclerModel {
        private String title;
        private List<DataArrayBeanXXX> dataArray;

        public String getTitle() {
            return title;
        }

        public List<DataArrayBeanXXX> getDataArray() {
            return dataArray;
        }

        public static class DataArrayBeanXXX {
            private String name;
            private String category;
            /**
             * The price stays the String exactly as received; nothing here parses it or checks its
             * format.
             */
            private String price;
            // 服务端键名 code；fastjson 按 getter 写成 codeX，再读回时用 alternate 接住
            @SerializedName(value = "code", alternate = {"codeX"})
            private String codeX;

            public String getName() {
                return name;
            }

            public String getCategory() {
                return category;
            }

            public String getPrice() {
                return price;
            }

            public String getCodeX() {
                return codeX;
            }
        }
    }

    /** 景点 */
    public static class ScenicDataBean extends BaseRecyclerModel {
        /**
         * Unlike the other sections, this one has no title field, and its list key is scenic
         * rather than dataArray.
         */
        private List<ScenicBean> scenic;

        public List<ScenicBean> getScenic() {
            return scenic;
        }

        public static class ScenicBean {
            private String name;
            private String destinationCity;
            private String number;

            public String getName() {
                return name;
            }

            public String getDestinationCity() {
                return destinationCity;
            }

            public String getNumber() {
                return number;
            }
        }
    }
}
