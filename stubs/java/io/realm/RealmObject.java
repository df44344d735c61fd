// Stand-in for Realm's io.realm.RealmObject (Realm Java 3.x/4.x): base class of the app's models.
// A managed object (one kept in the in-memory store of Realm.java) knows its store.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient Realm.Store store;

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.remove(this);
    }
}
