/*
 * A plain mutable holder for one conversation row: sender and display names, avatar, last message
 * text, message time and an unread flag. It does not extend BaseModel, so it is assembled field by
 * field through its setters rather than read from a response wrapper.
 */
package com.velnoza.travel.ui.home.model;

/**
 * 私信列表的一行：由环信会话的最后一条消息生成，再用 ImInfoModel 补上对方的昵称和头像
 */
public class LetterModel {

    private String fromName;
    private String name;
    private String headImg;
    private String content;
    /**
     * Primitive long, so an unset time reads as 0.
     */
    private long msgTime;
    private boolean unread;

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
