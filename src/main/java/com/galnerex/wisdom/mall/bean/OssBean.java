/*
 * Describes one attachment to upload and passes between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (localUrl,
 * serverUrl, type, length, size), or values land in the wrong fields.
 */
package com.galnerex.wisdom.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发帖时待上传的一个附件: 本地路径、上传后的地址、类型(thumb/video/audio 或图片后缀)、
 * 时长(秒)和大小(字节)。
 */
public class OssBean implements Parcelable {

    private String localUrl;
    /**
     * Separate from localUrl, so the source path and the uploaded address can be carried together;
     * it stays null until set.
     */
    private String serverUrl;
    private String type;
    private long length;
    private long size;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localUrl);
        dest.writeString(this.serverUrl);
        dest.writeString(this.type);
        dest.writeLong(this.length);
        dest.writeLong(this.size);
    }

    public OssBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; strings can come back null, since
     * writeString accepts null.
     */
    protected OssBean(Parcel in) {
        this.localUrl = in.readString();
        this.serverUrl = in.readString();
        this.type = in.readString();
        this.length = in.readLong();
        this.size = in.readLong();
    }

    /**
     * Android looks up this public static final field by name to rebuild objects, so it must keep
     * the name CREATOR.
     */
    public static final Parcelable.Creator<OssBean> CREATOR = new Parcelable.Creator<OssBean>() {
        @Override
        public OssBean createFromParcel(Parcel source) {
            return new OssBean(source);
        }

        @Override
        public OssBean[] newArray(int size) {
            return new OssBean[size];
        }
    };
}
