/*
 * Declares Realm getter and setter pairs for a record with an int id, a String name, an int more
 * and a nested RealmList of RegionsBean.
 */
package io.realm;

import com.galnerex.wisdom.mall.bean.RegionsBean;

public interface RegionsBeanRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<RegionsBean> realmGet$regions();
    public void realmSet$regions(RealmList<RegionsBean> value);
    public int realmGet$more();
    public void realmSet$more(int value);
}
