/*
 * Response payload for one destination: scalar header strings plus three lists. Each list is typed
 * by a nested entry class of DestinationgDetailPackageModel rather than a class of its own. All
 * fields are private with getters only, so they are populated by deserialization. Any list missing
 * from the response stays null rather than empty.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 目的地详情：头部信息 + 攻略、必去景点、推荐线路。
 * 三个列表用 DestinationgDetailPackageModel 的条目类型，页面用 fastjson 打包后再由 Gson 读回
 */
public class DestinationDetailModel extends BaseModel<DestinationDetailModel.DataBean> {

    public static class DataBean {
        private String background;
        private String destinationId;
        private String destinationName;
        /**
         * The field name must match the response key exactly, spelling included, since a
         * reflective parser maps keys to fields by name.
         */
        private String lables;
        private String weather;
        private List<DestinationgDetailPackageModel.StrategyDataBean.StrategyBean> strategy;
        private List<DestinationgDetailPackageModel.MustGoScenicDataBean.MustGoScenicBean> mustGoScenic;
        /**
         * Also matched to its key by name; renaming the field without a serialization annotation
         * would leave it null.
         */
        private List<DestinationgDetailPackageModel.LineDataBean.LineBean> reProduct;

        public String getBackground() {
            return background;
        }

        public String getDestinationId() {
            return destinationId;
        }

        public String getDestinationName() {
            return destinationName;
        }

        /** 逗号分隔的标签 */
        public String getLables() {
            return lables;
        }

        /** 天气，WeatherModel 的 JSON 字符串 */
        public String getWeather() {
            return weather;
        }

        public List<DestinationgDetailPackageModel.StrategyDataBean.StrategyBean> getStrategy() {
            return strategy;
        }

        public List<DestinationgDetailPackageModel.MustGoScenicDataBean.MustGoScenicBean> getMustGoScenic() {
            return mustGoScenic;
        }

        public List<DestinationgDetailPackageModel.LineDataBean.LineBean> getReProduct() {
            return reProduct;
        }
    }
}
