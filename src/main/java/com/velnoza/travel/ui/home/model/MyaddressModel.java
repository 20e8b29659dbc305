/*
 * Wraps a list of addresses in BaseModel; each DataBean holds contact details, province, city and
 * region names with their codes, a street address and a postal code. DataBean implements
 * Parcelable by hand: writeToParcel writes the ten Strings in a fixed order and the protected
 * constructor reads them back in the same order, with CREATOR as the entry point Android uses to
 * rebuild instances.
 */
package com.velnoza.travel.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 收货地址列表；单条地址经 Intent 交给编辑页，所以是 Parcelable
 */
public class MyaddressModel extends BaseModel<List<MyaddressModel.DataBean>> {

    public static class DataBean implements Parcelable {
        private String userName;
        private String mobile;
        private String provinceName;
        private String provinceCode;
        private String cityName;
        private String cityCode;
        private String regionName;
        private String regionCode;
        private String address;
        private String zipCode;

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getRegionName() {
            return regionName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getAddress() {
            return address;
        }

        public String getZipCode() {
            return zipCode;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one place but not the other shifts every later value into the
         * wrong field.
         */
        protected DataBean(Parcel in) {
            userName = in.readString();
            mobile = in.readString();
            provinceName = in.readString();
            provinceCode = in.readString();
            cityName = in.readString();
            cityCode = in.readString();
            regionName = in.readString();
            regionCode = in.readString();
            address = in.readString();
            zipCode = in.readString();
        }

        /**
         * flags is ignored; every field is written as a String, nulls included, since
         * Parcel.writeString accepts null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userName);
            dest.writeString(mobile);
            dest.writeString(provinceName);
            dest.writeString(provinceCode);
            dest.writeString(cityName);
            dest.writeString(cityCode);
            dest.writeString(regionName);
            dest.writeString(regionCode);
            dest.writeString(address);
            dest.writeString(zipCode);
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createFromParcel delegates to the Parcel constructor; newArray only allocates an array
         * of nulls.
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
