/*
 * The payload is a list of gift cards that can be bought. Each item carries its own typeId and
 * typeName, which is what grouping by type relies on.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 可购买的礼品卡，按类型（typeId）排列
 */
public class GiftListModel extends BaseModel<List<GiftListModel.DataBean>> {

    /**
     * status 为 0 时显示卡片上的状态标签
     */
    public static class DataBean {
        private int typeId;
        private String typeName;
        /**
         * A String, while typeId is an int.
         */
        private String giftCardId;
        private String name;
        private String cover;
        private int status;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getGiftCardId() {
            return giftCardId;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public int getStatus() {
            return status;
        }
    }
}
