/*
 * Wraps a list of coupons, each of which can be passed between Android components through a
 * Parcel. writeToParcel and the Parcel constructor must handle the same six fields in the same
 * order, because a Parcel is read back by position, not by name.
 */
package com.galnerex.wisdom.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponBean extends BaseRequestBean {

    private List<CashgiftsBean> cashgifts;

    public List<CashgiftsBean> getCashgifts() {
        return cashgifts;
    }

    public void setCashgifts(List<CashgiftsBean> cashgifts) {
        this.cashgifts = cashgifts;
    }

    /**
     * 优惠券, effective / expires 是秒; condition 为空表示没有满额条件。
     */
    public static class CashgiftsBean implements Parcelable {
        /**
         * id : 7
         * name : 新人券
         * condition : 100
         * value : 10
         * effective : 1498208013
         * expires : 1500800013
         */

        private int id;
        private String name;
        /**
         * Parse condition and value before any arithmetic, and test condition for empty first,
         * since Integer.parseInt on an empty string throws NumberFormatException.
         */
        private String condition;
        private String value;
        /**
         * Both times are in seconds. With the sample values the window is 1500800013 - 1498208013
         * = 2592000 seconds, which is 30 days. Compare them against System.currentTimeMillis() /
         * 1000, not against raw milliseconds.
         */
        private long effective;
        private long expires;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getEffective() {
            return effective;
        }

        public void setEffective(long effective) {
            this.effective = effective;
        }

        public long getExpires() {
            return expires;
        }

        public void setExpires(long expires) {
            this.expires = expires;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here defines the layout that the Parcel constructor reads back. A
            // new field has to go in at the same position in both places.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.condition);
            dest.writeString(this.value);
            dest.writeLong(this.effective);
            dest.writeLong(this.expires);
        }

        public CashgiftsBean() {
        }

        protected CashgiftsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.condition = in.readString();
            this.value = in.readString();
            this.effective = in.readLong();
            this.expires = in.readLong();
        }

        /**
         * Android looks up this public static final CREATOR field to rebuild CashgiftsBean
         * instances, and arrays of them, from a Parcel.
         */
        public static final Parcelable.Creator<CashgiftsBean> CREATOR = new Parcelable.Creator<CashgiftsBean>() {
            @Override
            public CashgiftsBean createFromParcel(Parcel source) {
                return new CashgiftsBean(source);
            }

            @Override
            public CashgiftsBean[] newArray(int size) {
                return new CashgiftsBean[size];
            }
        };
    }
}
