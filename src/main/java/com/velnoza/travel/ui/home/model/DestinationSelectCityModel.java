/*
 * Stores a chosen area as a LitePal DataSupport row, so instances can be saved to and queried from
 * a local table through inherited methods; both fields have setters for building rows before
 * saving.
 */
package com.velnoza.travel.ui.home.model;

import org.litepal.crud.DataSupport;

/**
 * 选中的目的地（LitePal 本地表，目的地选择页的历史记录），也作为粘性事件交回给发起选择的页面
 */
public class DestinationSelectCityModel extends DataSupport {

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
