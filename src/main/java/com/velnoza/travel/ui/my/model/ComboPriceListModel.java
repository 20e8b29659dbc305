/*
 * The payload is one DataBean per sale date, each with its own price and validity flag.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 行程套餐的每日价格
 */
public class ComboPriceListModel extends BaseModel<List<ComboPriceListModel.DataBean>> {

    /**
     * sellDate："yyyy-MM-dd"；price：价格（分）；isEffective：0 为无效
     */
    public static class DataBean {
        private int id;
        private String sellDate;
        /**
         * A String in cents, so "19900" means 199.00.
         */
        private String price;
        private int isEffective;

        public int getId() {
            return id;
        }

        public String getSellDate() {
            return sellDate;
        }

        public String getPrice() {
            return price;
        }

        public int getIsEffective() {
            return isEffective;
        }
    }
}
