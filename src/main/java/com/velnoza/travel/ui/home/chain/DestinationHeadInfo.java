/*
 * Plain holder of five string fields for a destination detail header, with a getter and setter for
 * each and no other logic.
 */
package com.velnoza.travel.ui.home.chain;

/**
 * 目的地详情头部（DestinationDetailActivity 组装后交给 fastjson 序列化，getter 决定输出的键）
 */
public class DestinationHeadInfo {

    private String background;
    private String destinationId;
    private String destinationName;
    private String lables;
    private String weather;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    /**
     * The getter keeps the spelling "lables", so with getter-driven serialization the output key
     * is "lables"; renaming the method renames the key.
     */
    public String getLables() {
        return lables;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
