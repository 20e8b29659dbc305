package com.velnoza.travel.ui.home.model;

/**
 * Pairs a sell date with its price as Strings. The getters substitute "" for null, but
 * same-package code that reads the package-private fields directly still sees null.
 */
public class TripComboPriceModel {

    String sellDate;
    String price;

    public TripComboPriceModel(String sellDate, String price) {
        this.sellDate = sellDate;
        this.price = price;
    }

    public String getSellDate() {
        return sellDate == null ? "" : sellDate;
    }

    public void setSellDate(String sellDate) {
        this.sellDate = sellDate;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
