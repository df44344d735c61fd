// Stand-in for Realm Java 3.x/4.x (io.realm.Realm): an in-memory object store, one for each
// default.realm path under the app's files directory (where Realm's file would be). It keeps copies
// of the app's models in tables keyed by their @PrimaryKey; fields are read and written by
// reflection, and @Ignore, static and transient fields are not kept. Objects linked from a kept
// object (single links and RealmList entries) become rows of their own table, as in Realm.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, Store> stores = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();
    private static String defaultPath;

    final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        defaultPath = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
    }

    /**
     * Every thread gets an instance on the same shared store, with no thread check; Realm throws
     * an IllegalStateException when an instance is used on a thread other than the one that opened
     * it.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultPath == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        Store store = stores.get(defaultPath);
        if (store == null) {
            store = new Store();
            stores.put(defaultPath, store);
        }
        return new Realm(store);
    }

    public void close() {
        closed = true;
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (store.inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.inTransaction = true;
        try {
            // Unlike Realm, changes made before an exception are not rolled back.
            transaction.execute(this);
        } finally {
            store.inTransaction = false;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        store.checkInTransaction();
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.upsert(object, new IdentityHashMap<Object, RealmModel>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Copies any model, managed or not; Realm throws an IllegalArgumentException when asked to
        // copy an object it does not manage.
        checkOpen();
        return (E) detach(object, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The rows of one Realm path, shared by every Realm opened on it. */
    static final class Store {
        final Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new HashMap<>();
        boolean inTransaction;

        void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        List<RealmModel> rows(Class<?> clazz) {
            LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
            return table == null ? new ArrayList<RealmModel>() : new ArrayList<>(table.values());
        }

        void remove(RealmModel row) {
            LinkedHashMap<Object, RealmModel> table = tables.get(row.getClass());
            if (table == null) {
                return;
            }
            Iterator<RealmModel> it = table.values().iterator();
            while (it.hasNext()) {
                if (it.next() == row) {
                    it.remove();
                    unmanage(row);
                    return;
                }
            }
        }

        RealmModel upsert(RealmModel source, IdentityHashMap<Object, RealmModel> done) {
            if (source instanceof RealmObject && ((RealmObject) source).store == this) {
                return source;
            }
            RealmModel managed = done.get(source);
            if (managed != null) {
                return managed;
            }
            Class<?> clazz = source.getClass();
            LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(clazz, table);
            }
            Field key = primaryKey(clazz);
            Object keyValue = key != null ? get(key, source) : new Object();
            managed = table.get(keyValue);
            if (managed == null) {
                // Managed rows here are plain model objects, so calling their setters outside a
                // transaction works; on a Realm-managed object the same write throws an
                // IllegalStateException.
                managed = (RealmModel) newInstance(clazz);
                table.put(keyValue, managed);
                if (managed instanceof RealmObject) {
                    ((RealmObject) managed).store = this;
                }
            }
            done.put(source, managed);
            for (Field field : fields(clazz)) {
                set(field, managed, toManaged(get(field, source), done));
            }
            return managed;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Object toManaged(Object value, IdentityHashMap<Object, RealmModel> done) {
            if (value instanceof RealmModel) {
                return upsert((RealmModel) value, done);
            }
            if (value instanceof RealmList) {
                RealmList list = new RealmList();
                for (Object item : (RealmList) value) {
                    list.add(upsert((RealmModel) item, done));
                }
                return list;
            }
            return value;
        }
    }

    private static void unmanage(RealmModel row) {
        if (row instanceof RealmObject) {
            ((RealmObject) row).store = null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object detach(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            Object copy = done.get(value);
            if (copy == null) {
                copy = newInstance(value.getClass());
                done.put(value, copy);
                for (Field field : fields(value.getClass())) {
                    set(field, copy, detach(get(field, value), done));
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList list = new RealmList();
            for (Object item : (RealmList) value) {
                list.add(detach(item, done));
            }
            return list;
        }
        return value;
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldCache.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            fieldCache.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("A Realm model needs a no-argument constructor: " + clazz, e);
        }
    }
}
