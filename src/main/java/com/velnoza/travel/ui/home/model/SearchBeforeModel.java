/*
 * Holds the response for the recommendations shown before a search. BaseModel's payload type is
 * DataBean, which holds a list of destination entries and a list of hot words.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 搜索前推荐：当前城市的热门目的地和热搜词
 */
public class SearchBeforeModel extends BaseModel<SearchBeforeModel.DataBean> {

    public static class DataBean {
        private List<DestinationListBean> destinationList;
        /**
         * Hot words arrive as plain strings, while each destination is wrapped in a
         * DestinationListBean that holds only a name.
         */
        private List<String> hotWord;

        public List<DestinationListBean> getDestinationList() {
            return destinationList;
        }

        public List<String> getHotWord() {
            return hotWord;
        }

        public static class DestinationListBean {
            private String destinationName;

            public String getDestinationName() {
                return destinationName;
            }
        }
    }
}
