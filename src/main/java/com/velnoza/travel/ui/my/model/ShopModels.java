/*
 * Response model for one account's shop or distribution summary: member and distributor counts, an
 * effective date, a recommend code, an audit permission, and the recommender's name and phone.
 * Values are stored as delivered, with no derived fields or defaults.
 */
package com.velnoza.travel.ui.my.model;

import com.velnoza.travel.base.BaseModel;

public class ShopModels extends BaseModel<ShopModels.DataBean> {

    /**
     * canAudit : 是否可以审核 1.是 0.不是
     */

    public static class DataBean {
        private String accountId;
        /**
         * distributorCount is a String while memberCount is an int, so the two counts need
         * different handling when shown or compared.
         */
        private String distributorCount;
        /**
         * effectiveDate is unparsed text.
         */
        private String effectiveDate;
        private int memberCount;
        private String recommendCode;
        /**
         * canAudit is a String, so checks must compare it against "1" or "0" as text. Comparing it
         * with an int will not compile, and a missing value reads as null.
         */
        private String canAudit;
        private String recommendName;
        private String recommendPhone;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getDistributorCount() {
            return distributorCount;
        }

        public void setDistributorCount(String distributorCount) {
            this.distributorCount = distributorCount;
        }

        public String getEffectiveDate() {
            return effectiveDate;
        }

        public void setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public String getRecommendCode() {
            return recommendCode;
        }

        public void setRecommendCode(String recommendCode) {
            this.recommendCode = recommendCode;
        }

        public String getCanAudit() {
            return canAudit;
        }

        public void setCanAudit(String canAudit) {
            this.canAudit = canAudit;
        }

        public String getRecommendName() {
            return recommendName;
        }

        public void setRecommendName(String recommendName) {
            this.recommendName = recommendName;
        }

        public String getRecommendPhone() {
            return recommendPhone;
        }

        public void setRecommendPhone(String recommendPhone) {
            this.recommendPhone = recommendPhone;
        }
    }
}
