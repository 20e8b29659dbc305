/*
 * Response model holding a list of destination groups. Each group carries a center's name, photo
 * and phone, a background image, a level and a name, two boolean flags, and a nested list of
 * DestinationVoListBean entries. The nested entries repeat the descriptive fields and add an id.
 * The outer class, DataBean and the nested bean all implement Serializable, so a whole tree can be
 * serialized as one object graph, provided BaseModel's own state is serializable too. There is no
 * logic: every member is a plain getter or setter.
 */
package com.velnoza.travel.ui.home.model;

import com.velnoza.travel.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class DestinationDataModel extends BaseModel<List<DestinationDataModel.DataBean>> implements Serializable {


    /**
     * One group in the payload. Its list of sub-destinations makes the tree two levels deep.
     */
    public static class DataBean implements Serializable {
        private String centerName;
        private String centerPhoto;
        private String centerTel;

        /**
         * These two flags default to false until set. Unlike the descriptive fields, they have no
         * counterpart in DestinationVoListBean.
         */
        private boolean isSelect;
        private boolean isNeed;

        private String desBackGround;
        /**
         * desLev is an int that defaults to 0; nothing here defines its range.
         */
        private int desLev;
        private String desName;

        /**
         * Null until set. The getter returns the stored list itself, so changes a caller makes to
         * it show up in this bean.
         */
        private List<DestinationVoListBean> destinationVoList;

        public String getCenterName() {
            return centerName;
        }

        public void setCenterName(String centerName) {
            this.centerName = centerName;
        }

        public String getCenterPhoto() {
            return centerPhoto;
        }

        public void setCenterPhoto(String centerPhoto) {
            this.centerPhoto = centerPhoto;
        }

        public String getCenterTel() {
            return centerTel;
        }

        public void setCenterTel(String centerTel) {
            this.centerTel = centerTel;
        }

        /**
         * The accessors drop the "is" prefix from the field name: isSelect and setSelect read and
         * write the isSelect field.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isNeed() {
            return isNeed;
        }

        public void setNeed(boolean need) {
            isNeed = need;
        }

        public String getDesName() {
            return desName;
        }

        public void setDesName(String desName) {
            this.desName = desName;
        }

        public List<DestinationVoListBean> getDestinationVoList() {
            return destinationVoList;
        }

        public void setDestinationVoList(List<DestinationVoListBean> destinationVoList) {
            this.destinationVoList = destinationVoList;
        }

        public String getDesBackGround() {
            return desBackGround;
        }

        public void setDesBackGround(String desBackGround) {
            this.desBackGround = desBackGround;
        }

        public int getDesLev() {
            return desLev;
        }

        public void setDesLev(int desLev) {
            this.desLev = desLev;
        }

        /**
         * A sub-destination with the same descriptive fields as DataBean plus desId. It has no
         * flags and no further list, so it ends the tree.
         */
        public static class DestinationVoListBean implements Serializable {
            private String desBackGround;
            /**
             * desId appears only at this level; the group bean has no id of its own.
             */
            private int desId;
            private int desLev;
            private String desName;
            private String centerName;
            private String centerPhoto;
            private String centerTel;

            public String getCenterName() {
                return centerName;
            }

            public void setCenterName(String centerName) {
                this.centerName = centerName;
            }

            public String getCenterPhoto() {
                return centerPhoto;
            }

            public void setCenterPhoto(String centerPhoto) {
                this.centerPhoto = centerPhoto;
            }

            public String getCenterTel() {
                return centerTel;
            }

            public void setCenterTel(String centerTel) {
                this.centerTel = centerTel;
            }

            public String getDesBackGround() {
                return desBackGround;
            }

            public void setDesBackGround(String desBackGround) {
                this.desBackGround = desBackGround;
            }

            public int getDesId() {
                return desId;
            }

            public void setDesId(int desId) {
                this.desId = desId;
            }

            public int getDesLev() {
                return desLev;
            }

            public void setDesLev(int desLev) {
                this.desLev = desLev;
            }

            public String getDesName() {
                return desName;
            }

            public void setDesName(String desName) {
                this.desName = desName;
            }
        }
    }
}
