/*
 * One region with its child regions, stored in Realm under a numeric id and also passed between
 * Android components as a Parcelable. The parcel carries only id, name and more, so the regions
 * list and pyname are dropped when an instance is rebuilt from a parcel.
 */
package com.galnerex.wisdom.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class RegionsBean  extends RealmObject implements Parcelable{


    /**
     * id : 110101
     * name : 东城区
     * more : 0
     */

    @PrimaryKey
    private int id;
    private String name;
    private int more;
    @Ignore
    private String pyname;

    public String getPyname() {
        return pyname;
    }

    public void setPyname(String pyname) {
        this.pyname = pyname;
    }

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

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    /**
     * Returned as a List although the setter takes a RealmList; Realm needs the RealmList type on
     * the field to store the child links.
     */
    public List<RegionsBean> getRegions() {
        return regions;
    }

    public void setRegions(RealmList<RegionsBean> regions) {
        this.regions = regions;
    }

    private RealmList<RegionsBean> regions;

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, more must match the read order in the Parcel constructor, or
        // fields get swapped.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.more);
    }

    /**
     * Public no-argument constructor, which Realm requires for a RealmObject subclass.
     */
    public RegionsBean() {
    }

    protected RegionsBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.more = in.readInt();
    }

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
