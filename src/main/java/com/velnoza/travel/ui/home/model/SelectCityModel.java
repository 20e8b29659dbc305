/*
 * Stores one city selection through LitePal's DataSupport base. It holds only an area id and an
 * area name, both strings with plain getters and setters.
 */
package com.velnoza.travel.ui.home.model;

import org.litepal.crud.DataSupport;

/**
 * 选中的当前城市（LitePal 本地表，保存最近几次选择），也作为粘性事件通知各页面切换城市
 */
public class SelectCityModel extends DataSupport {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
