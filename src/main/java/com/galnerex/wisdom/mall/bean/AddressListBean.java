/*
 * Describes the address list response: a list of consignees, each with contact data, a default
 * flag and its region chain. Consignees and regions are Parcelable, and each consignee's parcel
 * nests its regions' parcels, so both parcel layouts must stay in step with their constructors.
 */
package com.galnerex.wisdom.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The list of addresses sits under "consignees" beside the common status fields.
 */
public class AddressListBean extends BaseRequestBean {

    /**
     * consignees : [{"id":12,"name":"张三","tel":"13800000000","address":"滴水湖地铁站","zip_code":"","is_default":true,"regions":[{"id":110000,"name":"北京"},{"id":110100,"name":"北京市"},{"id":110101,"name":"东城区"}]}]
     */

    private List<ConsigneesBean> consignees;

    public List<ConsigneesBean> getConsignees() {
        return consignees;
    }

    public void setConsignees(List<ConsigneesBean> consignees) {
        this.consignees = consignees;
    }

    /**
     * 收货地址, regions 从省到区排列。
     */
    public static class ConsigneesBean implements Parcelable {

        /**
         * Numeric id of the address, kept as int unlike the string ids in other beans.
         */
        private int id;
        private String name;
        private String tel;
        private String address;
        /**
         * May be an empty string, as in the sample.
         */
        private String zip_code;
        /**
         * Marks the user's default address.
         */
        private boolean is_default;
        private List<RegionsBean> regions;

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

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getZip_code() {
            return zip_code;
        }

        public void setZip_code(String zip_code) {
            this.zip_code = zip_code;
        }

        public boolean isIs_default() {
            return is_default;
        }

        public void setIs_default(boolean is_default) {
            this.is_default = is_default;
        }

        public List<RegionsBean> getRegions() {
            return regions;
        }

        public void setRegions(List<RegionsBean> regions) {
            this.regions = regions;
        }

        public static class RegionsBean implements Parcelable {
            /**
             * id : 110101
             * name : 东城区
             */

            private int id;
            private String name;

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The id goes first as an int, then the name; the Parcel constructor reads in this
                // same order.
                dest.writeInt(this.id);
                dest.writeString(this.name);
            }

            public RegionsBean() {
            }

            protected RegionsBean(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
            }

            /**
             * Used by the consignee's parcel constructor to rebuild its region list.
             */
            public static final Parcelable.Creator<RegionsBean> CREATOR = new Parcelable.Creator<RegionsBean>() {
                @Override
                public RegionsBean createFromParcel(Parcel source) {
                    return new RegionsBean(source);
                }

                @Override
                public RegionsBean[] newArray(int size) {
                    return new RegionsBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the order the Parcel constructor reads; adding a field means
            // changing both places at the same point.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.tel);
            dest.writeString(this.address);
            dest.writeString(this.zip_code);
            // Parcel has no boolean writer here, so the flag goes as 1 or 0 and reads back as "not
            // zero".
            dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
            // A null regions list is written as -1 and comes back null from createTypedArrayList
            // rather than as an empty list.
            dest.writeTypedList(this.regions);
        }

        public ConsigneesBean() {
        }

        protected ConsigneesBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.tel = in.readString();
            this.address = in.readString();
            this.zip_code = in.readString();
            this.is_default = in.readByte() != 0;
            // Rebuilds each region with RegionsBean.CREATOR, in the order they were written.
            this.regions = in.createTypedArrayList(RegionsBean.CREATOR);
        }

        /**
         * Android finds this public static CREATOR to rebuild a consignee from a parcel.
         */
        public static final Parcelable.Creator<ConsigneesBean> CREATOR = new Parcelable.Creator<ConsigneesBean>() {
            @Override
            public ConsigneesBean createFromParcel(Parcel source) {
                return new ConsigneesBean(source);
            }

            @Override
            public ConsigneesBean[] newArray(int size) {
                return new ConsigneesBean[size];
            }
        };
    }
}
