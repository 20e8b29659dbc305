/*
 * Holds the order summary the H5 page passes to the pay page, parsed by Gson into strings, three
 * lists and a parameter map. Display values such as counts and prices come straight from the
 * getters as text and must be parsed before any arithmetic. The param map is the part sent back to
 * the server, with the token added through setToken, while sureType decides whether a confirm step
 * comes first.
 */
package com.velnoza.travel.ui.my.model;

import java.util.HashMap;
import java.util.List;

/**
 * H5 下单后传给支付页的订单信息（Gson 解析），金额单位为分，人数等也是文字。
 * sureType 为 "1" 时需先确认订单（payW）；param 为下单参数，原样加上 token 提交
 */
public class OrderPayModel {

    private String sellerProductName;
    private String latestPayHour;
    private String startDate;
    /**
     * Price in fen held as text; a blank or malformed value makes a numeric parse throw, so
     * callers should guard it.
     */
    private String allPrice;
    private String adultNum;
    private String adultSellPrice;
    private String childNum;
    private String childrenSellPrice;
    private String transportPrice;
    /**
     * Name kept as spelled, because Gson matches a field to the JSON key of the same spelling and
     * there is no annotation here to map it.
     */
    private String transprotCount;
    private String roomNumber;
    private String repairSellPrice;
    private String postage;
    private String sumNum;
    /**
     * Text flag, not a number: the class note gives the string "1" as the value that needs
     * confirmation first, so compare with equals rather than parsing.
     */
    private String sureType;
    /**
     * Gson leaves a field null when its key is absent from the JSON, so each of these lists should
     * be checked before iterating.
     */
    private List<UserItemsBean> userItems;
    private List<OtherServiceCostListBean> otherServiceCostList;
    private List<DiscountCostListBean> discountCostList;
    /**
     * Null if the H5 JSON has no param object, in which case setToken cannot be called on it.
     */
    private ParamBean param;

    public String getSellerProductName() {
        return sellerProductName;
    }

    public String getLatestPayHour() {
        return latestPayHour;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public String getAdultNum() {
        return adultNum;
    }

    public String getAdultSellPrice() {
        return adultSellPrice;
    }

    public String getChildNum() {
        return childNum;
    }

    public String getChildrenSellPrice() {
        return childrenSellPrice;
    }

    public String getTransportPrice() {
        return transportPrice;
    }

    public String getTransprotCount() {
        return transprotCount;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getRepairSellPrice() {
        return repairSellPrice;
    }

    public String getPostage() {
        return postage;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSureType() {
        return sureType;
    }

    public List<UserItemsBean> getUserItems() {
        return userItems;
    }

    public List<OtherServiceCostListBean> getOtherServiceCostList() {
        return otherServiceCostList;
    }

    public List<DiscountCostListBean> getDiscountCostList() {
        return discountCostList;
    }

    public ParamBean getParam() {
        return param;
    }

    /**
     * 下单参数：保留 H5 给的每一项，由 fastjson 转成提交的参数
     */
    public static class ParamBean extends HashMap<String, String> {

        /**
         * Stores the token under the key "token", replacing any value the H5 page already put
         * there, so the submitted map holds one token entry.
         */
        public void setToken(String token) {
            put("token", token);
        }
    }

    /**
     * 出行人
     */
    public static class UserItemsBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * 附加服务，sellPrice 为每人价格
     */
    public static class OtherServiceCostListBean {
        private String serviceName;
        private String sellPrice;

        public String getServiceName() {
            return serviceName;
        }

        public String getSellPrice() {
            return sellPrice;
        }
    }

    /**
     * 优惠，detail 为优惠说明
     */
    public static class DiscountCostListBean {
        private String promotionName;
        private String detail;

        public String getPromotionName() {
            return promotionName;
        }

        public String getDetail() {
            return detail;
        }
    }
}
