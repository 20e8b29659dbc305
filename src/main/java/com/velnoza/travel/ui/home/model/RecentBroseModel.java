/*
 * Wraps a page of recently browsed items in BaseModel; each DataBean has a String browseId, an int
 * type code, names, a creation time and a price.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 最近浏览（分页）；type 1 线路、2 景点、3 导游行程，browseId 是对应的产品编号/景点 id/行程 id，价格单位为分
 */
public class RecentBroseModel extends BaseModel<List<RecentBroseModel.DataBean>> {

    public static class DataBean {
        private String browseId;
        /**
         * Primitive int, so an entry with no type reads as 0.
         */
        private int type;
        private String name;
        private String typeName;
        private String createTime;
        /**
         * The price is a String, like every field here except type.
         */
        private String price;

        public String getBrowseId() {
            return browseId;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPrice() {
            return price;
        }
    }
}
