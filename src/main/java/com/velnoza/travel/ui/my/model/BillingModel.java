/*
 * Invoice form passed between screens as a Parcelable. writeToParcel and the Parcel constructor
 * handle the ten fields in one fixed order: two booleans as single bytes, then eight strings.
 * Adding or reordering a field means changing both methods the same way. There are no setters, so
 * an edited form needs a new instance.
 */
package com.velnoza.travel.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发票信息，BillingActivity 填写后以 "billingModel" 传回下单页。
 * invoiceType：true 个人，false 企业；type："1" 电子发票，"2" 纸质发票
 */
public class BillingModel implements Parcelable {

    /**
     * Read through isIsneedbill and written to the parcel as byte 1 or 0.
     */
    private boolean isneedbill;
    private boolean invoiceType;
    private String title;
    private String number;
    private String content;
    private String phone;
    private String type;
    private String email;
    private String receivingName;
    private String receivingAddress;

    /**
     * Arguments follow field order. For example, a personal electronic invoice is built with
     * isneedbill true, invoiceType true and type "1".
     */
    public BillingModel(boolean isneedbill, boolean invoiceType, String title, String number, String content, String phone,
                        String type, String email, String receivingName, String receivingAddress) {
        this.isneedbill = isneedbill;
        this.invoiceType = invoiceType;
        this.title = title;
        this.number = number;
        this.content = content;
        this.phone = phone;
        this.type = type;
        this.email = email;
        this.receivingName = receivingName;
        this.receivingAddress = receivingAddress;
    }

    /**
     * Reads back exactly what writeToParcel wrote; reading in a different order would shift every
     * later field into the wrong one.
     */
    protected BillingModel(Parcel in) {
        // Any nonzero byte reads as true, so 1 restores true and 0 restores false.
        isneedbill = in.readByte() != 0;
        invoiceType = in.readByte() != 0;
        title = in.readString();
        number = in.readString();
        content = in.readString();
        phone = in.readString();
        type = in.readString();
        email = in.readString();
        receivingName = in.readString();
        receivingAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isneedbill ? 1 : 0));
        dest.writeByte((byte) (invoiceType ? 1 : 0));
        // Parcel stores a null string and reads it back as null, so blank optional fields survive
        // the round trip.
        dest.writeString(title);
        dest.writeString(number);
        dest.writeString(content);
        dest.writeString(phone);
        dest.writeString(type);
        dest.writeString(email);
        dest.writeString(receivingName);
        dest.writeString(receivingAddress);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this through the public static field named CREATOR when it rebuilds the object
     * from an Intent.
     */
    public static final Creator<BillingModel> CREATOR = new Creator<BillingModel>() {
        @Override
        public BillingModel createFromParcel(Parcel in) {
            return new BillingModel(in);
        }

        @Override
        public BillingModel[] newArray(int size) {
            return new BillingModel[size];
        }
    };

    public boolean isIsneedbill() {
        return isneedbill;
    }

    public boolean isInvoiceType() {
        return invoiceType;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }

    public String getReceivingName() {
        return receivingName;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }
}
