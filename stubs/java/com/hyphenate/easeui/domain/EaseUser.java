// Stand-in for the EaseUI chat kit (chat service, not served here): a chat user's name, nickname and avatar.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
