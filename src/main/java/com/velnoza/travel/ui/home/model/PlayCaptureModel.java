/*
 * Wraps a page of strategy entries in BaseModel; each DataBean holds only a String id and title
 * filled by deserialization.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 目的地游玩攻略列表（分页）
 */
public class PlayCaptureModel extends BaseModel<List<PlayCaptureModel.DataBean>> {

    public static class DataBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
