// Stand-in for Realm's io.realm.RealmResults (Realm Java 3.x/4.x): the rows a query found, in order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm.Store store;
    /**
     * A fixed snapshot; Realm's results update live after later writes.
     */
    private final List<E> rows;

    RealmResults(Realm.Store store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            store.remove(row);
        }
        rows.clear();
        return true;
    }
}
