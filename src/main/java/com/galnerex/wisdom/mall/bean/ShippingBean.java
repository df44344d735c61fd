/*
 * Lists the delivery options a response offers, each as a VendorsBean with an id, a name, a fee
 * and a description. Only VendorsBean is Parcelable, so a single chosen option can be passed
 * between Android components on its own, while the outer list holder cannot. This is a different
 * type from the ShippingBean nested in OrderDetailBean.
 */
package com.galnerex.wisdom.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShippingBean extends BaseRequestBean {

    private List<VendorsBean> vendors;

    public List<VendorsBean> getVendors() {
        return vendors;
    }

    public void setVendors(List<VendorsBean> vendors) {
        this.vendors = vendors;
    }

    /**
     * 配送方式
     */
    public static class VendorsBean implements Parcelable {
        /**
         * id : 1
         * name : 顺丰速运
         * fee : 10.00
         * desc : 次日达
         */

        private int id;
        private String name;
        /**
         * Text such as "10.00"; parse it before adding it to an order total.
         */
        private String fee;
        private String desc;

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

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeToParcel and the Parcel constructor must use the same order (id, name, fee,
            // desc); swapping two of the strings would silently swap their values.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.fee);
            dest.writeString(this.desc);
        }

        public VendorsBean() {
        }

        protected VendorsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.fee = in.readString();
            this.desc = in.readString();
        }

        /**
         * Must stay public static final and be named CREATOR so that Android can rebuild
         * VendorsBean objects from a Parcel.
         */
        public static final Parcelable.Creator<VendorsBean> CREATOR = new Parcelable.Creator<VendorsBean>() {
            @Override
            public VendorsBean createFromParcel(Parcel source) {
                return new VendorsBean(source);
            }

            @Override
            public VendorsBean[] newArray(int size) {
                return new VendorsBean[size];
            }
        };
    }
}
