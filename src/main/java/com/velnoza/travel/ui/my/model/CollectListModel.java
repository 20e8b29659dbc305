/*
 * The payload is a list of saved favourites. Both ids are Strings, and the int type tells route
 * entries from scenic-spot entries.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 我的收藏列表：id 为收藏记录 id（删除用），type 1 线路 / 2 景点，collectionId 为线路产品编号或景点 id
 */
public class CollectListModel extends BaseModel<List<CollectListModel.DataBean>> {

    public static class DataBean {
        /**
         * Differs from collectionId: this names the saved record, while collectionId names the
         * item it points at.
         */
        private String id;
        private int type;
        private String collectionId;
        private String name;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getCollectionId() {
            return collectionId;
        }

        public String getName() {
            return name;
        }
    }
}
