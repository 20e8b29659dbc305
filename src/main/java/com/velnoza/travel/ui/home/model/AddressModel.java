/*
 * The payload is a list of DataBean, and DataBean is Serializable too, because Java serialization
 * fails on any non-serializable nested object.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区地址数据，整份或分级存进 ACache，所以是 Serializable
 */
public class AddressModel extends BaseModel<List<AddressModel.DataBean>> implements Serializable {

    public static class DataBean implements Serializable {
    }
}
