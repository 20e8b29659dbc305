/*
 * Gift card record that can travel between Android components as a Parcelable. Every field starts
 * with a preset value, so a newly constructed object already holds a complete card. The Parcel
 * constructor and writeToParcel copy the seven fields in one fixed order.
 */
package com.velnoza.travel.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftDetailMoldels implements Parcelable {

    /**
     * These initial values apply only to the no-argument constructor. The Parcel constructor
     * overwrites all of them with the values that were written.
     */
    private String giftCardId = "1";
    private String price = "0.01";
    private String cover = "1539826522450720161.jpg";
    private String name = "畅游卡非豆1";
    private String typeName = "畅游卡";
    private String labelNames = "第八日,精选,三星";
    private int giftCardTypeId = 1;

    public String getGiftCardId() {
        return giftCardId;
    }

    public void setGiftCardId(String giftCardId) {
        this.giftCardId = giftCardId;
    }

    public GiftDetailMoldels() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: six strings, then the int.
     * Adding, removing or reordering a field on one side but not the other shifts every later read
     * and yields wrong values.
     */
    protected GiftDetailMoldels(Parcel in) {
        giftCardId = in.readString();
        price = in.readString();
        cover = in.readString();
        name = in.readString();
        typeName = in.readString();
        labelNames = in.readString();
        giftCardTypeId = in.readInt();
    }

    /**
     * Lets the Android framework rebuild instances, and arrays of them, from a Parcel. It must
     * stay public static final under this name.
     */
    public static final Creator<GiftDetailMoldels> CREATOR = new Creator<GiftDetailMoldels>() {
        @Override
        public GiftDetailMoldels createFromParcel(Parcel in) {
            return new GiftDetailMoldels(in);
        }

        @Override
        public GiftDetailMoldels[] newArray(int size) {
            return new GiftDetailMoldels[size];
        }
    };

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    public int getGiftCardTypeId() {
        return giftCardTypeId;
    }

    public void setGiftCardTypeId(int giftCardTypeId) {
        this.giftCardTypeId = giftCardTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftCardId);
        dest.writeString(price);
        dest.writeString(cover);
        dest.writeString(name);
        dest.writeString(typeName);
        dest.writeString(labelNames);
        dest.writeInt(giftCardTypeId);
    }
}
