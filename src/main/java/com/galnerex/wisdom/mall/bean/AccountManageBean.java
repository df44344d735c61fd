/*
 * A signed-in account's profile and tokens are kept as a Realm object keyed by id, so an account
 * can be saved and looked up locally. Besides the profile fields it holds two further tokens, a
 * forum deletion flag and a time value.
 */
package com.galnerex.wisdom.mall.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 账户管理model
 */

public class AccountManageBean extends RealmObject {

    /**
     * id : 298
     * avatar : http://appapi.example/uploads/userpic/sample.jpg
     * token : <token>
     * nickname : 举还是领知党
     * per_sign : 安民议事率马来什手花
     * <p>
     * ecToken : <ec-token>
     * imtoken : <im-token>
     * candeleteforum : true
     */

    @PrimaryKey
    private String id;
    private String avatar;
    private String token;
    private String nickname;
    private String per_sign;


    private String ecToken;
    private String imtoken;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean candeleteforum;
    /**
     * Not in the sample above; a plain long whose unit this class does not fix.
     */
    private long time;

    public String getEcToken() {
        return ecToken;
    }

    public void setEcToken(String ecToken) {
        this.ecToken = ecToken;
    }

    public String getImtoken() {
        return imtoken;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public boolean isCandeleteforum() {
        return candeleteforum;
    }

    public void setCandeleteforum(boolean candeleteforum) {
        this.candeleteforum = candeleteforum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    /**
     * id is the Realm primary key, so two stored accounts cannot share an id, and Realm does not
     * allow changing the primary key of an object it already manages.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPer_sign() {
        return per_sign;
    }

    public void setPer_sign(String per_sign) {
        this.per_sign = per_sign;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
