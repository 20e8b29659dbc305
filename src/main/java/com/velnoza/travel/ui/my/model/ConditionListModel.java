/*
 * Mutable holder for one filter group, with a title, a key, type fields, a multi-select flag and
 * the options to show. It is filled through setters.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.ui.home.model.CompositeModel;

import java.util.List;

/**
 * 筛选弹窗中的一组条件：由 SearchConditionModel.DataBean 转成，value 为显示用的选项
 */
public class ConditionListModel {

    private String title;
    private String key;
    /**
     * type, typeName and multiSelect have setters but no getters, so this class never returns
     * their values.
     */
    private String type;
    private String typeName;
    private boolean multiSelect;
    /**
     * setValue stores the caller's list reference, so later changes to that list show up here.
     */
    private List<CompositeModel> value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public List<CompositeModel> getValue() {
        return value;
    }

    public void setValue(List<CompositeModel> value) {
        this.value = value;
    }
}
