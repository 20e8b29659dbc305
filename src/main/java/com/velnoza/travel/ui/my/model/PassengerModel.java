/*
 * Wraps the saved traveller list; each DataBean is filled from JSON and is also Parcelable, so one
 * traveller can be put into an Intent and rebuilt on the edit screen. The Parcel constructor and
 * writeToParcel must stay in step, and CREATOR is how Android rebuilds the object on the receiving
 * side.
 */
package com.velnoza.travel.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 常用出行人列表
 */
public class PassengerModel extends BaseModel<List<PassengerModel.DataBean>> {

    /**
     * 一个出行人，以 "data" 传给编辑页。cardType：证件类型 "1"-"6"；sex："1" 男；type：旅客类型 "1"-"5"
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String name;
        private String givenName;
        private String cardType;
        private String cardNum;
        private String sex;
        private String type;
        private String phone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGivenName() {
            return givenName;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getSex() {
            return sex;
        }

        public String getType() {
            return type;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, one int then seven strings;
         * a new field must go at the same position in both, or later values shift into the wrong
         * fields.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            givenName = in.readString();
            cardType = in.readString();
            cardNum = in.readString();
            sex = in.readString();
            type = in.readString();
            phone = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(givenName);
            dest.writeString(cardType);
            dest.writeString(cardNum);
            dest.writeString(sex);
            dest.writeString(type);
            dest.writeString(phone);
        }

        @Override
        public int describeContents() {
            // Zero because no field is a file descriptor.
            return 0;
        }

        /**
         * Android looks up this static field by name when unparcelling, so it must stay public,
         * static and named CREATOR.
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
