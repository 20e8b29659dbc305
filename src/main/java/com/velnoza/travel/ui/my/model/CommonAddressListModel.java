/*
 * The payload is a list of saved addresses. DataBean is Parcelable so one address can be put in an
 * Intent. Its seven string fields are written and read in one fixed order.
 */
package com.velnoza.travel.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 常用地址列表
 */
public class CommonAddressListModel extends BaseModel<List<CommonAddressListModel.DataBean>> {

    /**
     * 一个常用地址，以 "data" 传给编辑页或选地址的页面
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String name;
        private String phone;
        private String provinceName;
        private String cityName;
        private String areaName;
        private String detail;

        /**
         * The only constructor takes a Parcel, so code outside the class has no way to create an
         * empty address.
         */
        protected DataBean(Parcel in) {
            // Must read in the order writeToParcel writes, starting with id and ending with
            // detail.
            id = in.readString();
            name = in.readString();
            phone = in.readString();
            provinceName = in.readString();
            cityName = in.readString();
            areaName = in.readString();
            detail = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Null strings are written as null and read back as null.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(provinceName);
            dest.writeString(cityName);
            dest.writeString(areaName);
            dest.writeString(detail);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android locates this public static field by the name CREATOR when unparceling from an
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

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getDetail() {
            return detail;
        }
    }
}
