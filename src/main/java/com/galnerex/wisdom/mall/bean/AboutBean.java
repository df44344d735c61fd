package com.galnerex.wisdom.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AboutBean implements Parcelable {

    /**
     * tel : 400-000-0000
     * icon : http://scrm.mall.example/uploads/icon.png
     * copyright : Copyright ©
     * description : 城市服务
     * share_url : http://scrm.mall.example/app
     */

    private String tel;
    /**
     * Fields mirror the keys of the sample response above.
     */
    private String icon;
    private String copyright;
    private String description;
    private String share_url;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; the two lists of five
        // strings must change together.
        dest.writeString(this.tel);
        dest.writeString(this.icon);
        dest.writeString(this.copyright);
        dest.writeString(this.description);
        dest.writeString(this.share_url);
    }

    public AboutBean() {
    }

    /**
     * Reads back in the same order writeToParcel wrote.
     */
    protected AboutBean(Parcel in) {
        this.tel = in.readString();
        this.icon = in.readString();
        this.copyright = in.readString();
        this.description = in.readString();
        this.share_url = in.readString();
    }

    /**
     * Android finds this public static CREATOR to rebuild an AboutBean from a parcel.
     */
    public static final Parcelable.Creator<AboutBean> CREATOR = new Parcelable.Creator<AboutBean>() {
        @Override
        public AboutBean createFromParcel(Parcel source) {
            return new AboutBean(source);
        }

        @Override
        public AboutBean[] newArray(int size) {
            return new AboutBean[size];
        }
    };
}
