/*
 * Declares Realm getter and setter pairs for a String name, an int type and a long time.
 */
package io.realm;

public interface SearchHistroyBeanRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public long realmGet$time();
    public void realmSet$time(long value);
}
