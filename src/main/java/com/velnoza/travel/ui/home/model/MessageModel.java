/*
 * Wraps a list of system messages in BaseModel; each DataBean holds an id, content and push time,
 * all as read-only Strings, so the time needs parsing before sorting.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 系统消息列表（分页）
 */
public class MessageModel extends BaseModel<List<MessageModel.DataBean>> {

    public static class DataBean {
        private String id;
        private String content;
        private String pushTime;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getPushTime() {
            return pushTime;
        }
    }
}
