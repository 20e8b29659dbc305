/*
 * Holds one cell of a year-month-day picker: a month header when ismonth is true, otherwise a day,
 * along with selection, edit, effectiveness and price state. Getters turn null strings into "",
 * and getAllDate joins year, month and day into a zero-padded date string.
 */
package com.velnoza.travel.ui.my.model;

public class CDataBean {

    String id;
    public String year;
    public String montyh;
    public String data;
    public boolean isselect = false;
    public boolean canedit = false;
    public boolean ismonth = false;
    public String AllDate, isEffective, price;

    public CDataBean() {
    }

    /**
     * Sets only the calendar parts. id, price, isEffective and AllDate stay null and read back as
     * "" through their getters, while isselect and canedit stay false.
     */
    public CDataBean(String year, String montyh, boolean ismonth, String data) {
        this.year = year;
        this.montyh = montyh;
        this.ismonth = ismonth;
        this.data = data;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the same field as getIsmonth.
     */
    public boolean ismonth() {
        return ismonth;
    }

    public String getYear() {
        return year == null ? "" : year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMontyh() {
        return montyh == null ? "" : montyh;
    }

    public void setMontyh(String montyh) {
        this.montyh = montyh;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public boolean isCanedit() {
        return canedit;
    }

    public void setCanedit(boolean canedit) {
        this.canedit = canedit;
    }

    public String getAllDate() {
        // Built from year, montyh and data on each call, not read from the AllDate field. A
        // one-character part gains a leading zero: montyh "3" and data "7" give year + "-03-07",
        // while "12" and "25" pass through unchanged. An empty part also gets the zero, so a null
        // day ends the result with "-0".
        return getYear() + "-" + (getMontyh().length() > 1 ? getMontyh() : "0" + getMontyh()) + "-" + (getData().length() > 1 ? getData() : "0" + getData());
    }

    public void setAllDate(String allDate) {
        AllDate = allDate;
    }

    public String getIsEffective() {
        return isEffective == null ? "" : isEffective;
    }

    public void setIsEffective(String isEffective) {
        this.isEffective = isEffective;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean getIsmonth() {
        return ismonth;
    }

    public void setIsmonth(boolean ismonth) {
        this.ismonth = ismonth;
    }

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
