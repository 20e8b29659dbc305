/*
 * Raw BaseModel with one added flag, isselection, which starts false and is changed through its
 * setter.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

public class SelectBaseModel extends BaseModel {

    public boolean isselection() {
        return isselection;
    }

    public void setIsselection(boolean isselection) {
        this.isselection = isselection;
    }

    public boolean isselection = false;
}
