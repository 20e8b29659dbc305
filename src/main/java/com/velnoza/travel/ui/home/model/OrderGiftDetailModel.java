/*
 * Carries one gift card order inside BaseModel: order ids and status, times, amount, card details,
 * the buyer's name and ID, two int flags and a nested invoice that stays null when absent. Only
 * InvoiceBean implements Parcelable, so the invoice alone can pass through a Parcel while the
 * enclosing DataBean cannot. InvoiceBean writes its eight fields in a fixed order, mixing Strings
 * with one int, and reads them back in the same order.
 */
package com.velnoza.travel.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnoza.travel.base.BaseModel;

/**
 * 礼品卡订单详情；orderStatus 1 待付款、2 已完成、3 退款中、4 已退款、5 退款失败、6 支付失败；
 * 金额单位为分。发票信息通过 Intent 交给发票页，所以是 Parcelable
 */
public class OrderGiftDetailModel extends BaseModel<OrderGiftDetailModel.DataBean> {

    public static class DataBean {
        private String orderId;
        private String orderNum;
        /**
         * Primitive int, so an order with no status in the payload reads as 0.
         */
        private int orderStatus;
        private String createTime;
        private String overTime;
        /**
         * The amount is kept as a String; parse it before any arithmetic.
         */
        private String totalMoney;
        private String giftCardId;
        private String giftCardName;
        private String giftCardCover;
        private String typeName;
        private String realName;
        private String idCard;
        /**
         * recharge and isOpenInvoice are ints, not booleans, so callers compare them against
         * numeric codes.
         */
        private int recharge;
        private int isOpenInvoice;
        /**
         * Null when the payload has no invoice object, so guard any use of its getters.
         */
        private InvoiceBean invoice;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOverTime() {
            return overTime;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getGiftCardId() {
            return giftCardId;
        }

        public String getGiftCardName() {
            return giftCardName;
        }

        public String getGiftCardCover() {
            return giftCardCover;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdCard() {
            return idCard;
        }

        public int getRecharge() {
            return recharge;
        }

        public int getIsOpenInvoice() {
            return isOpenInvoice;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        /** 发票：invoiceType "1" 个人、"2" 单位；type 1 电子（发到邮箱）、2 纸质（寄到地址） */
        public static class InvoiceBean implements Parcelable {
            private String invoiceType;
            private String title;
            private String number;
            private String content;
            /**
             * Primitive int, unlike the String invoiceType, so an absent type reads as 0.
             */
            private int type;
            private String phone;
            private String email;
            private String receivingAddress;

            public String getInvoiceType() {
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

            public int getType() {
                return type;
            }

            public String getPhone() {
                return phone;
            }

            public String getEmail() {
                return email;
            }

            public String getReceivingAddress() {
                return receivingAddress;
            }

            /**
             * Reads in the same order writeToParcel writes; type is the only int, so it must stay
             * a readInt in fifth position or every later String shifts.
             */
            protected InvoiceBean(Parcel in) {
                invoiceType = in.readString();
                title = in.readString();
                number = in.readString();
                content = in.readString();
                type = in.readInt();
                phone = in.readString();
                email = in.readString();
                receivingAddress = in.readString();
            }

            /**
             * Writes type with writeInt between content and phone; moving it here needs the same
             * change in the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(invoiceType);
                dest.writeString(title);
                dest.writeString(number);
                dest.writeString(content);
                dest.writeInt(type);
                dest.writeString(phone);
                dest.writeString(email);
                dest.writeString(receivingAddress);
            }

            /**
             * Zero because the parcel holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android rebuilds an InvoiceBean through this field; without it the class cannot be
             * read back from a Parcel.
             */
            public static final Creator<InvoiceBean> CREATOR = new Creator<InvoiceBean>() {
                @Override
                public InvoiceBean createFromParcel(Parcel in) {
                    return new InvoiceBean(in);
                }

                @Override
                public InvoiceBean[] newArray(int size) {
                    return new InvoiceBean[size];
                }
            };
        }
    }
}
