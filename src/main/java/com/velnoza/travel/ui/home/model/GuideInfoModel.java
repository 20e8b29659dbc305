/*
 * Carries one guide's certification record inside BaseModel: a numeric id and status, identity and
 * contact text, and image paths for both sides of the ID and the guide photo. All fields are
 * read-only through getters and are filled by deserialization.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

/**
 * 导游认证信息；status 1 待审核、2 审核通过、3 审核未通过、4 已冻结；sex "1" 男、"2" 女；图片为 OSS 相对路径
 */
public class GuideInfoModel extends BaseModel<GuideInfoModel.DataBean> {

    public static class DataBean {
        private int id;
        /**
         * Primitive int, so a status absent from the payload reads as 0 rather than null.
         */
        private int status;
        private String name;
        /**
         * Unlike status, sex is a String code, so comparisons must use equals rather than ==.
         */
        private String sex;
        private String idNum;
        private String guideNum;
        private String phone;
        private String serviceTenet;
        private String destinationNames;
        private String idFront;
        private String idBack;
        private String guidePhoto;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getIdNum() {
            return idNum;
        }

        public String getGuideNum() {
            return guideNum;
        }

        public String getPhone() {
            return phone;
        }

        public String getServiceTenet() {
            return serviceTenet;
        }

        public String getDestinationNames() {
            return destinationNames;
        }

        public String getIdFront() {
            return idFront;
        }

        public String getIdBack() {
            return idBack;
        }

        public String getGuidePhoto() {
            return guidePhoto;
        }
    }
}
