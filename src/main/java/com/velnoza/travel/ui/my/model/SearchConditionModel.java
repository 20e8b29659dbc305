/*
 * Wraps the search filter groups as a list of read-only DataBean rows, each naming a request
 * parameter and the options it offers.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 搜索筛选条件：依次为价格、出行天数，其余为"筛选"中的各组
 */
public class SearchConditionModel extends BaseModel<List<SearchConditionModel.DataBean>> {

    /**
     * key 为提交搜索时的参数名（price、tripDayNumber、level、vehicle 等），value 为各选项的原始值
     */
    public static class DataBean {
        private String title;
        private String key;
        private String type;
        private String typeName;
        /**
         * Tells the screen whether this group allows one choice or several; the model itself does
         * not enforce it.
         */
        private boolean multiSelect;
        private List<String> value;

        public String getTitle() {
            return title;
        }

        public String getKey() {
            return key;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isMultiSelect() {
            return multiSelect;
        }

        public List<String> getValue() {
            return value;
        }
    }
}
