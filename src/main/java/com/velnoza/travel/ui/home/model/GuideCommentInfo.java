/*
 * Serializable holder for one guide review: two integer star ratings, an image string, comment
 * text and a boolean flag. It has getters and setters only, so star values are not range-checked
 * and the text fields may be null.
 */
package com.velnoza.travel.ui.home.model;

import java.io.Serializable;

public class GuideCommentInfo implements Serializable {
    private int serviceStar;
    private int guideStar;
    /**
     * Images are held in a single String rather than a list, so how several images are encoded is
     * up to the callers.
     */
    private String imgs;
    private String comment;
    /**
     * The flag's accessors drop the "is" prefix: isAgreen and setAgreen read and write it.
     */
    private boolean isAgreen;

    public int getServiceStar() {
        return serviceStar;
    }

    public int getGuideStar() {
        return guideStar;
    }

    public String getImgs() {
        return imgs;
    }

    public boolean isAgreen() {
        return isAgreen;
    }

    public String getComment() {
        return comment;
    }

    public void setServiceStar(int serviceStar) {
        this.serviceStar = serviceStar;
    }

    public void setGuideStar(int guideStar) {
        this.guideStar = guideStar;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setAgreen(boolean agreen) {
        isAgreen = agreen;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
