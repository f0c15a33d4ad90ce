// Stand-in for androidx.room.RoomDatabase (AndroidX room-runtime, served only from Google's
// repository): the base of the app's generated database classes; opens the database through the
// generated open helper, runs transactions and tells the InvalidationTracker of committed writes.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Base of the generated database classes; Builder.build calls init, which keeps the open helper
 * and invalidation tracker that each query and transaction method uses. Much of Room's own setup
 * in init, such as type converter checks, is absent here.
 */
public abstract class RoomDatabase {
    private SupportSQLiteOpenHelper openHelper;
    private InvalidationTracker invalidationTracker;
    private boolean allowMainThreadQueries;
    private final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

    public RoomDatabase() {
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    protected Set<Class<?>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    protected List<Migration> getAutoMigrations(LinkedHashMap<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    public void init(DatabaseConfiguration configuration) {
        // Auto-migrations receive an empty spec map here, whereas Room passes the specs given to
        // the builder.
        for (Migration m : getAutoMigrations(new LinkedHashMap<>())) configuration.migrationContainer.addMigrations(m);
        openHelper = createOpenHelper(configuration);
        invalidationTracker = createInvalidationTracker();
        allowMainThreadQueries = configuration.allowMainThreadQueries;
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    public boolean isOpen() {
        // This calls getWritableDatabase, so it opens a closed database; Room only checks a
        // connection it already holds.
        return openHelper != null && openHelper.getWritableDatabase().isOpen();
    }

    public void close() {
        if (isOpen()) {
            closeLock.writeLock().lock();
            try {
                openHelper.close();
            } finally {
                closeLock.writeLock().unlock();
            }
        }
    }

    /** Database work on the main thread is refused unless the builder allowed it. */
    public void assertNotMainThread() {
        if (allowMainThreadQueries) return;
        if (Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public Cursor query(String query, Object[] args) {
        return openHelper.getWritableDatabase().query(query, args);
    }

    public Cursor query(SupportSQLiteQuery query) {
        assertNotMainThread();
        return openHelper.getWritableDatabase().query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return openHelper.getWritableDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        assertNotMainThread();
        // Room also syncs the invalidation tracker's triggers before beginning the transaction;
        // this stub does not.
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        SupportSQLiteDatabase db = openHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction() && invalidationTracker != null) invalidationTracker.refreshVersionsAsync();
    }

    public boolean inTransaction() {
        return openHelper.getWritableDatabase().inTransaction();
    }

    public void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public <V> V runInTransaction(Callable<V> body) {
        beginTransaction();
        try {
            V result = body.call();
            setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Checked exceptions are wrapped in RuntimeException here; Room rethrows the original
            // exception unchanged.
            throw new RuntimeException(e);
        } finally {
            endTransaction();
        }
    }

    /** The migrations a builder was given, by start and end version. */
    public static class MigrationContainer {
        private final HashMap<Integer, TreeMap<Integer, Migration>> migrations = new HashMap<>();

        public void addMigrations(Migration... list) {
            for (Migration m : list) {
                migrations.computeIfAbsent(m.startVersion, k -> new TreeMap<>()).put(m.endVersion, m);
            }
        }

        public void addMigrations(List<Migration> list) {
            addMigrations(list.toArray(new Migration[0]));
        }

        /** A chain of migrations from start to end, taking the longest step each time; null if none. */
        public List<Migration> findMigrationPath(int start, int end) {
            if (start == end) return Collections.emptyList();
            boolean upgrade = end > start;
            List<Migration> result = new ArrayList<>();
            int current = start;
            while (upgrade ? current < end : current > end) {
                TreeMap<Integer, Migration> targets = migrations.get(current);
                if (targets == null) return null;
                Migration chosen = null;
                for (Integer target : (upgrade ? targets.descendingKeySet() : targets.navigableKeySet())) {
                    if (upgrade ? (target <= end && target > current) : (target >= end && target < current)) {
                        chosen = targets.get(target);
                        break;
                    }
                }
                if (chosen == null) return null;
                result.add(chosen);
                current = chosen.endVersion;
            }
            return result;
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final MigrationContainer migrationContainer = new MigrationContainer();
        private SupportSQLiteOpenHelper.Factory factory;
        private boolean allowMainThreadQueries;
        private boolean requireMigration = true;
        private boolean multiInstanceInvalidation;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            migrationContainer.addMigrations(migrations);
            return this;
        }

        public Builder<T> allowMainThreadQueries() {
            allowMainThreadQueries = true;
            return this;
        }

        public Builder<T> fallbackToDestructiveMigration() {
            requireMigration = false;
            return this;
        }

        public Builder<T> enableMultiInstanceInvalidation() {
            multiInstanceInvalidation = true;
            return this;
        }

        public Builder<T> setMultiInstanceInvalidation() {
            return enableMultiInstanceInvalidation();
        }

        public Builder<T> openHelperFactory(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
            return this;
        }

        /** Makes the generated class named like the database class plus "_Impl" and opens it. */
        public T build() {
            if (context == null) throw new IllegalArgumentException("Cannot provide null context for the database.");
            DatabaseConfiguration configuration = new DatabaseConfiguration(context, name,
                    factory != null ? factory : new FrameworkSQLiteOpenHelperFactory(), migrationContainer,
                    allowMainThreadQueries, requireMigration, multiInstanceInvalidation);
            T db = Room.getGeneratedImplementation(klass, "_Impl");
            db.init(configuration);
            return db;
        }
    }
}
