/*
 * The payload is a list of trips published by a guide. Each DataBean is Parcelable and also has a
 * public no-argument constructor. Most fields have setters, so the publishing page can build a new
 * trip in code. createTime and status have no setters, so a trip made that way keeps null and 0.
 * Both the Gson name mapping and the parcel field order have to be kept in step when fields
 * change.
 */
package com.velnoza.travel.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 导游发布的行程列表
 */
public class GuideTriListModel extends BaseModel<List<GuideTriListModel.DataBean>> {

    /**
     * 一个行程，编辑时以 Parcelable 传给发布页。codeX 为行程编号（json 中的 code）；
     * status：1 审核中，2 审核通过，3 审核失败，4 已上架，5 已下架
     */
    public static class DataBean implements Parcelable {
        /**
         * Gson maps the JSON key "code" to this field; renaming the Java field keeps the mapping,
         * but changing the annotation value breaks it.
         */
        @SerializedName("code")
        private String codeX;
        private int id;
        private String createTime;
        private String theme;
        private int destinationId;
        private String destinationName;
        private String brightSpot;
        private String image;
        /**
         * A trip built in code keeps 0 here, which is none of the documented status codes.
         */
        private int status;
        private int guideId;

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getDestinationId() {
            return destinationId;
        }

        public void setDestinationId(int destinationId) {
            this.destinationId = destinationId;
        }

        public String getDestinationName() {
            return destinationName;
        }

        public void setDestinationName(String destinationName) {
            this.destinationName = destinationName;
        }

        public String getBrightSpot() {
            return brightSpot;
        }

        public void setBrightSpot(String brightSpot) {
            this.brightSpot = brightSpot;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getStatus() {
            return status;
        }

        public int getGuideId() {
            return guideId;
        }

        public void setGuideId(int guideId) {
            this.guideId = guideId;
        }

        /**
         * Lets a new trip be assembled through the setters.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel exactly; ints and strings alternate, so a swapped line would read
         * an int where a string was written and corrupt every field after it.
         */
        protected DataBean(Parcel in) {
            codeX = in.readString();
            id = in.readInt();
            createTime = in.readString();
            theme = in.readString();
            destinationId = in.readInt();
            destinationName = in.readString();
            brightSpot = in.readString();
            image = in.readString();
            status = in.readInt();
            guideId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null strings are written and read back as null.
            dest.writeString(codeX);
            dest.writeInt(id);
            dest.writeString(createTime);
            dest.writeString(theme);
            dest.writeInt(destinationId);
            dest.writeString(destinationName);
            dest.writeString(brightSpot);
            dest.writeString(image);
            dest.writeInt(status);
            dest.writeInt(guideId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild the trip from an
         * Intent.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
