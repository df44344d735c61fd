/*
 * Declares getter and setter pairs in Realm's realmGet$ and realmSet$ naming, one pair per stored
 * field of an account record: String id, token, nickname, avatar, ecToken, per_sign and imtoken, a
 * long time and a boolean candeleteforum.
 */
package io.realm;

public interface AccountManageBeanRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public long realmGet$time();
    public void realmSet$time(long value);
    public boolean realmGet$candeleteforum();
    public void realmSet$candeleteforum(boolean value);
    public String realmGet$ecToken();
    public void realmSet$ecToken(String value);
    public String realmGet$per_sign();
    public void realmSet$per_sign(String value);
    public String realmGet$imtoken();
    public void realmSet$imtoken(String value);
}
