/*
 * Holds one update check result: whether a newer build exists, how it must be offered, where to
 * fetch it and its notes as a list of text lines.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 版本更新信息
 */
public class VersionModel extends BaseModel<VersionModel.DataBean> {

    /**
     * state 为 "1" 时有新版本；isUpdate：1 可选更新，2 强制更新；url 为安装包地址；explain 为更新说明
     */
    public static class DataBean {
        private String state;
        private int isUpdate;
        private String url;
        /**
         * Each entry holds one line of notes; null when the JSON has no explain key.
         */
        private List<ExplainBean> explain;

        public String getState() {
            return state;
        }

        public int getIsUpdate() {
            return isUpdate;
        }

        public String getUrl() {
            return url;
        }

        public List<ExplainBean> getExplain() {
            return explain;
        }

        public static class ExplainBean {
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
