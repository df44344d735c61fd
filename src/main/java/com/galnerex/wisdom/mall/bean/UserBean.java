/*
 * Holds a user's profile along with login and service tokens, and passes between Android
 * components as a Parcelable. writeToParcel writes all thirteen fields in declaration order, and
 * the Parcel constructor reads them back in that same order; a new field must go in at the same
 * position in both. sex and rank are ints, candeleteforum is a boolean, and every other field is a
 * string.
 */
package com.galnerex.wisdom.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户资料, sex 0保密 1男 2女, birthday 为 yyyy-MM-dd。
 */
public class UserBean implements Parcelable {

    private String member_id;
    private String username;
    private String avatar;
    private String signature;
    /**
     * A primitive int, so an unset value reads 0, which the class comment's table treats as
     * undisclosed.
     */
    private int sex;
    private int rank;
    private String city;
    private String phone;
    /**
     * Kept as text in the class comment's date form; nothing here parses it, so a malformed value
     * passes through unchanged.
     */
    private String birthday;
    /**
     * token, ectoken and rongcloudtoken are three separate strings, and each is written to the
     * parcel like any other field, so they travel with the object wherever it is parceled.
     */
    private String token;
    private String ectoken;
    private String rongcloudtoken;
    /**
     * 可删除任何帖子和评论
     */
    private boolean candeleteforum;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEctoken() {
        return ectoken;
    }

    public void setEctoken(String ectoken) {
        this.ectoken = ectoken;
    }

    public String getRongcloudtoken() {
        return rongcloudtoken;
    }

    public void setRongcloudtoken(String rongcloudtoken) {
        this.rongcloudtoken = rongcloudtoken;
    }

    public boolean isCandeleteforum() {
        return candeleteforum;
    }

    public void setCandeleteforum(boolean candeleteforum) {
        this.candeleteforum = candeleteforum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.member_id);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeString(this.signature);
        dest.writeInt(this.sex);
        dest.writeInt(this.rank);
        dest.writeString(this.city);
        dest.writeString(this.phone);
        dest.writeString(this.birthday);
        dest.writeString(this.token);
        dest.writeString(this.ectoken);
        dest.writeString(this.rongcloudtoken);
        // Written as one byte, 1 or 0, and read back with != 0, so any nonzero byte restores true.
        dest.writeByte(this.candeleteforum ? (byte) 1 : (byte) 0);
    }

    public UserBean() {
    }

    /**
     * Reads must match writeToParcel field for field; reading rank before sex, for example, would
     * swap the two ints with no error.
     */
    protected UserBean(Parcel in) {
        this.member_id = in.readString();
        this.username = in.readString();
        this.avatar = in.readString();
        this.signature = in.readString();
        this.sex = in.readInt();
        this.rank = in.readInt();
        this.city = in.readString();
        this.phone = in.readString();
        this.birthday = in.readString();
        this.token = in.readString();
        this.ectoken = in.readString();
        this.rongcloudtoken = in.readString();
        this.candeleteforum = in.readByte() != 0;
    }

    /**
     * Android finds this field by the exact name CREATOR to rebuild a UserBean from a Parcel, and
     * newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
