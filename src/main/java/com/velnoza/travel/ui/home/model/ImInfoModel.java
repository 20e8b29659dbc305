/*
 * Wraps a list of user profiles in BaseModel; each DataBean pairs a loginName with a nickname and
 * a head picture path, all read-only Strings filled by deserialization.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 聊天对象的资料（按环信用户名 loginName 批量查询），headPic 为 OSS 相对路径
 */
public class ImInfoModel extends BaseModel<List<ImInfoModel.DataBean>> {

    public static class DataBean {
        private String loginName;
        private String nickName;
        private String headPic;

        public String getLoginName() {
            return loginName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
