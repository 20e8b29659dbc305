/*
 * Read-only set of fields parsed from the JSON that a page sends over the JavaScript bridge. There
 * are no setters, so values come only from the JSON parser, and any key an action does not send
 * stays null.
 */
package com.velnoza.travel.ui.home.model;

/**
 * H5 页面通过 JS 桥传来的 json（景点点评/提问/回答、线路点评/问答、地图导航）；productCode 为线路提问的产品编号
 */
public class SpotAskModel {

    private String scenicSpotId;
    private String destinationId;
    private String scenicSpotName;
    private String questionId;
    private String questionName;
    private String title;
    /**
     * Coordinates stay strings as sent; nothing here parses them or checks their range.
     */
    private String latitude;
    private String longitude;
    private String productCode;

    public String getScenicSpotId() {
        return scenicSpotId;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getScenicSpotName() {
        return scenicSpotName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getTitle() {
        return title;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProductCode() {
        return productCode;
    }
}
