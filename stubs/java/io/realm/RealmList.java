// Stand-in for Realm's io.realm.RealmList (Realm Java 3.x/4.x): a list field of a model.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }
}
