/*
 * Extends ScenicModel.DataBean with a list of ads and three text fields. The province name, city
 * name and introduction have getters but no setters, so they can only be filled from inside this
 * class or by field-level access such as reflection.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.ui.my.model.Admodel;

import java.util.ArrayList;
import java.util.List;

public class FindInfo extends ScenicModel.DataBean {
    /**
     * The list starts empty, so getListAd returns a non-null list unless setListAd is given null.
     */
    private List<Admodel.DataBean.AdVoListBean> listAd = new ArrayList<>();

    public List<Admodel.DataBean.AdVoListBean> getListAd() {
        return listAd;
    }

    public void setListAd(List<Admodel.DataBean.AdVoListBean> listAd) {
        this.listAd = listAd;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }
    public String getIntroduce() {
        return introduce;
    }

    private String provinceName;
    private String cityName;
    private String introduce;
}
