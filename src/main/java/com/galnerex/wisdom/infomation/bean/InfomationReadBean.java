/*
 * Realm record marking one feed item as read, with its integer id as the unique primary key.
 */
package com.galnerex.wisdom.infomation.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class InfomationReadBean extends RealmObject {
    @PrimaryKey
    public int id;
}
