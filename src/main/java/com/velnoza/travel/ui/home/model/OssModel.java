/*
 * Carries temporary upload credentials in BaseModel: an access key id and secret, a security
 * token, a domain and a bucket, all read-only Strings.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

/**
 * OSS 上传用的临时凭证（STS）：domain 是 endpoint，bucket 是存储空间名
 */
public class OssModel extends BaseModel<OssModel.DataBean> {

    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        /**
         * The key id, secret and this token arrive in the same response object.
         */
        private String securityToken;
        private String domain;
        private String bucket;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getDomain() {
            return domain;
        }

        public String getBucket() {
            return bucket;
        }
    }
}
