// Stand-in for Realm's io.realm.RealmQuery (Realm Java 3.x/4.x): filters the rows of one model class
// in the in-memory store of Realm.java.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, value, true);
    }

    public E findFirst() {
        List<E> rows = find();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm.store, find());
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
        List<E> rows = find();
        Collections.sort(rows, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E lhs, E rhs) {
                Comparable a = (Comparable) Realm.get(field, lhs);
                Comparable b = (Comparable) Realm.get(field, rhs);
                if (a == null || b == null) {
                    return sign * ((a == null ? 0 : 1) - (b == null ? 0 : 1));
                }
                return sign * a.compareTo(b);
            }
        });
        return new RealmResults<>(realm.store, rows);
    }

    private RealmQuery<E> add(String fieldName, Object value, boolean contains) {
        // Only a field declared on this class or its superclasses is found; Realm also accepts
        // dotted link paths such as "owner.name", which throw an IllegalArgumentException here.
        conditions.add(new Condition(Realm.field(clazz, fieldName), value, contains));
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<E> find() {
        realm.checkOpen();
        List<E> rows = new ArrayList<>();
        for (RealmModel row : realm.store.rows(clazz)) {
            boolean match = true;
            for (Condition condition : conditions) {
                if (!condition.matches(Realm.get(condition.field, row))) {
                    match = false;
                    break;
                }
            }
            if (match) {
                rows.add((E) row);
            }
        }
        return rows;
    }

    private static class Condition {
        final Field field;
        final Object value;
        final boolean contains;

        Condition(Field field, Object value, boolean contains) {
            this.field = field;
            this.value = value;
            this.contains = contains;
        }

        boolean matches(Object actual) {
            if (contains) {
                return actual instanceof String && value != null && ((String) actual).contains((String) value);
            }
            if (value instanceof Number && actual instanceof Number) {
                return ((Number) value).longValue() == ((Number) actual).longValue();
            }
            // A value of another type than the field, such as a String for an int field, simply
            // fails to match here, where Realm throws an IllegalArgumentException.
            return value == null ? actual == null : value.equals(actual);
        }
    }
}
