/*
 * Carries one ordered item between screens as a Parcelable: id, quantity, name, image, review text
 * and review grade. The six fields go into the parcel in a fixed order that the Parcel constructor
 * reads back.
 */
package com.galnerex.wisdom.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下单/评价/选择配送时传递的商品, 不来自接口。
 */
public class CheckOrderGoodsBean implements Parcelable {

    private String goodsid;
    /**
     * Quantity is kept as a string.
     */
    private String goods_num;
    private String goods_name;
    private String goods_image;
    /**
     * Review text written by the user.
     */
    private String content;
    /**
     * 1差评 2中评 3好评, 界面上未选时显示为好评, 所以默认3。
     */
    private int grade = 3;

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsid);
        dest.writeString(this.goods_num);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_image);
        dest.writeString(this.content);
        // Written as an int so the default grade 3 survives the trip through a parcel even when no
        // one set it.
        dest.writeInt(this.grade);
    }

    public CheckOrderGoodsBean() {
    }

    /**
     * Reads the five strings and then the grade, in the same order writeToParcel wrote them.
     */
    protected CheckOrderGoodsBean(Parcel in) {
        this.goodsid = in.readString();
        this.goods_num = in.readString();
        this.goods_name = in.readString();
        this.goods_image = in.readString();
        this.content = in.readString();
        this.grade = in.readInt();
    }

    /**
     * Android finds this public static CREATOR to rebuild the bean from a parcel.
     */
    public static final Parcelable.Creator<CheckOrderGoodsBean> CREATOR = new Parcelable.Creator<CheckOrderGoodsBean>() {
        @Override
        public CheckOrderGoodsBean createFromParcel(Parcel source) {
            return new CheckOrderGoodsBean(source);
        }

        @Override
        public CheckOrderGoodsBean[] newArray(int size) {
            return new CheckOrderGoodsBean[size];
        }
    };
}
