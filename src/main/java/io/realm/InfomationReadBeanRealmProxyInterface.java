/*
 * Declares the Realm getter and setter pair for a single int id.
 */
package io.realm;

public interface InfomationReadBeanRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
}
