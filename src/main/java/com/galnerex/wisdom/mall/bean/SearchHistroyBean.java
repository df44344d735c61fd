/*
 * Stores one search term per row in a Realm database; name is the primary key, so each keyword
 * exists only once.
 */
package com.galnerex.wisdom.mall.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 搜索历史, 同一关键词再次搜索时覆盖原记录并更新 time。
 */
public class SearchHistroyBean extends RealmObject {

    @PrimaryKey
    private String name;
    private int type;
    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
