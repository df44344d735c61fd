// Stand-in for Realm's io.realm.RealmModel (Realm Java 3.x/4.x): marker of a model class.
package io.realm;

public interface RealmModel {
}
