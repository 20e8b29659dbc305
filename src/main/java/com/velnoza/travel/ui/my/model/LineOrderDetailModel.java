/*
 * The payload is one DataBean for a route order. It holds status, dates, totals, adult and child
 * counts with unit prices, and contact details. Nested sections cover joint transport, invoice,
 * add-on services, discounts and passengers. Each optional section pairs an int flag with a bean
 * or list, and the flag says whether that section applies. Only PassengerListBean is Parcelable,
 * so one passenger can be handed to another screen without the whole order.
 */
package com.velnoza.travel.ui.my.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velnoza.travel.base.BaseModel;

import java.util.List;

/**
 * 线路订单详情，金额单位为分
 */
public class LineOrderDetailModel extends BaseModel<LineOrderDetailModel.DataBean> {

    /**
     * isOtherStart 为 1 时有联运（lineTransport）；isOpenInvoice 为 2 时开发票（invoice）；
     * isAddService、isDiscount 为 1 时有附加服务、优惠
     */
    public static class DataBean {
        private String orderNum;
        private String productName;
        private String productCode;
        private String overTime;
        private int orderStatus;
        /**
         * Amount in cents as a String, so "59800" means 598.00.
         */
        private String total;
        private String createTime;
        private String outDate;
        /**
         * Counts are ints and unit prices are Strings in cents, so a line amount needs parsing: 2
         * adults at "29900" give 59800 cents.
         */
        private int adultNum;
        private String adultPrice;
        private int childrenNum;
        private String childrenPrice;
        private String contactName;
        private String contactTel;
        private String contactMail;
        /**
         * lineTransport is meant to be read only when this is 1.
         */
        private int isOtherStart;
        private LineTransportBean lineTransport;
        /**
         * Same count-and-unit-price pattern as adults and children.
         */
        private int roomNum;
        private String roomPrice;
        private String totalNum;
        private int isOpenInvoice;
        private InvoiceBean invoice;
        private int isAddService;
        private List<AddServiceListBean> addServiceList;
        private int isDiscount;
        private List<DiscountListBean> discountList;
        /**
         * Unlike the other lists, this one has no flag beside it.
         */
        private List<PassengerListBean> passengerList;

        public String getOrderNum() {
            return orderNum;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getOverTime() {
            return overTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getTotal() {
            return total;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOutDate() {
            return outDate;
        }

        public int getAdultNum() {
            return adultNum;
        }

        public String getAdultPrice() {
            return adultPrice;
        }

        public int getChildrenNum() {
            return childrenNum;
        }

        public String getChildrenPrice() {
            return childrenPrice;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getContactMail() {
            return contactMail;
        }

        public int getIsOtherStart() {
            return isOtherStart;
        }

        public LineTransportBean getLineTransport() {
            return lineTransport;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public String getRoomPrice() {
            return roomPrice;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public int getIsOpenInvoice() {
            return isOpenInvoice;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }

        public int getIsAddService() {
            return isAddService;
        }

        public List<AddServiceListBean> getAddServiceList() {
            return addServiceList;
        }

        public int getIsDiscount() {
            return isDiscount;
        }

        public List<DiscountListBean> getDiscountList() {
            return discountList;
        }

        public List<PassengerListBean> getPassengerList() {
            return passengerList;
        }

        /**
         * Both price and count are Strings, so they must be parsed before multiplying.
         */
        public static class LineTransportBean {
            private String startCityName;
            private String price;
            private String count;

            public String getStartCityName() {
                return startCityName;
            }

            public String getPrice() {
                return price;
            }

            public String getCount() {
                return count;
            }
        }

        /**
         * invoiceType：1 个人，2 企业；type：1 电子发票，2 纸质发票
         */
        public static class InvoiceBean {
            /**
             * Unlike BillingModel, whose invoiceType is a boolean and whose type is a String, both
             * codes here are ints.
             */
            private int invoiceType;
            private int type;
            private String title;
            private String number;
            private String content;
            private String phone;
            private String email;
            /**
             * A single address string, with no separate recipient name as BillingModel has.
             */
            private String receivingAddress;

            public int getInvoiceType() {
                return invoiceType;
            }

            public int getType() {
                return type;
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

            public String getEmail() {
                return email;
            }

            public String getReceivingAddress() {
                return receivingAddress;
            }
        }

        /**
         * Both sellPrice (cents) and count are Strings, so a line total needs both parsed.
         */
        public static class AddServiceListBean {
            private String serviceName;
            private String sellPrice;
            private String count;

            public String getServiceName() {
                return serviceName;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public String getCount() {
                return count;
            }
        }

        public static class DiscountListBean {
            private String discountName;
            /**
             * Discount amount in cents, stored as a String.
             */
            private String discount;

            public String getDiscountName() {
                return discountName;
            }

            public String getDiscount() {
                return discount;
            }
        }

        /**
         * 出行人，以 "data" 传给出行人详情页。cardType："1"-"6"；sex："1" 男；type："1"-"5"
         */
        public static class PassengerListBean implements Parcelable {
            /**
             * Holds the full name and also the surname and given name as separate fields.
             */
            private String name;
            private String phone;
            private String surname;
            private String givenName;
            private String cardType;
            private String cardNum;
            private String sex;
            private String birthday;
            private String type;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getSurname() {
                return surname;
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

            public String getBirthday() {
                return birthday;
            }

            public String getType() {
                return type;
            }

            /**
             * The only constructor takes a Parcel, so outside code cannot create a passenger
             * directly.
             */
            protected PassengerListBean(Parcel in) {
                // Reads the nine strings in the same order writeToParcel writes them.
                name = in.readString();
                phone = in.readString();
                surname = in.readString();
                givenName = in.readString();
                cardType = in.readString();
                cardNum = in.readString();
                sex = in.readString();
                birthday = in.readString();
                type = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // All nine fields are strings; nulls are written and read back as null.
                dest.writeString(name);
                dest.writeString(phone);
                dest.writeString(surname);
                dest.writeString(givenName);
                dest.writeString(cardType);
                dest.writeString(cardNum);
                dest.writeString(sex);
                dest.writeString(birthday);
                dest.writeString(type);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this public static field by the name CREATOR when it reads a passenger
             * from an Intent.
             */
            public static final Creator<PassengerListBean> CREATOR = new Creator<PassengerListBean>() {
                @Override
                public PassengerListBean createFromParcel(Parcel in) {
                    return new PassengerListBean(in);
                }

                @Override
                public PassengerListBean[] newArray(int size) {
                    return new PassengerListBean[size];
                }
            };
        }
    }
}
