/*
 * Stores one search-history record through LitePal's DataSupport base. It keeps only an id and a
 * display name, and each has a plain getter and setter.
 */
package com.velnoza.travel.ui.home.model;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史（LitePal 本地表），也作为粘性事件发给搜索结果页
 */
public class SearchHisModel extends DataSupport {

    private String searchId;
    private String searchName;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
