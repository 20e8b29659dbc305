/*
 * Builds the request parameters for a guide review as a string map. Each setter puts one key and
 * replaces any earlier value for it. getMap returns the stored map itself, not a copy.
 * setServiceScore also fills a derived scoreLevel key.
 */
package com.velnoza.travel.ui.home.model;

import java.util.HashMap;
import java.util.Map;

public class GuideCommentParam {
    private Map<String, String> map = new HashMap<>();

    public Map<String, String> getMap() {
        return map;
    }

    public void setToken(String token) {
        map.put("token", token);
    }

    public void setGuideOrderId(String guideOrderNum) {
        map.put("guideOrderNum", guideOrderNum);
    }

    /**
     * Stores the raw score and then derives scoreLevel from it: "1" or "2" give "3", "3" gives
     * "2", and "4" or "5" give "1". Any other value keeps the default "3". A null score throws
     * NullPointerException at the switch, after the raw value has already been put into the map.
     */
    public void setServiceScore(String serviceScore) {
        map.put("serviceScore", serviceScore);
        String score = "3";
//        1：好评 2：中评 3：差评
        switch (serviceScore) {
            case "1":
            case "2":
                score = "3";
                break;
            case "3":
                score = "2";
                break;
            case "4":
            case "5":
                score = "1";
                break;

        }
        setScoreLevel(score);
    }

    public void setGuideScore(String guideScore) {
        map.put("guideScore", guideScore);
    }

    /**
     * Private, so scoreLevel is only ever written by setServiceScore and matches the last service
     * score given.
     */
    private void setScoreLevel(String scoreLevel) {
        map.put("scoreLevel", scoreLevel);
    }

    public void setContent(String content) {
        map.put("content", content);
    }

    public void setImgs(String imgs) {
        map.put("imgs", imgs);
    }
}
