// Stand-in for androidx.room.InvalidationTracker (AndroidX room-runtime, served only from Google's
// repository): tells observers when tables they watch may have changed. Without SQLite triggers,
// every committed write transaction of the database counts as a change of all its tables.
package androidx.room;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * refreshVersionsAsync here runs at once on the calling thread and tells every observer that all
 * of its tables changed, whereas AndroidX reads trigger-kept change records on a background
 * executor and notifies only observers whose tables actually changed.
 */
public class InvalidationTracker {
    private final RoomDatabase database;
    private final Set<String> tables = new LinkedHashSet<>();
    private final Map<String, Set<String>> viewTables;
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                               Map<String, Set<String>> viewTables, String... tableNames) {
        this.database = database;
        this.viewTables = viewTables;
        for (String t : tableNames) tables.add(t.toLowerCase(Locale.US));
    }

    public RoomDatabase getDatabase() {
        return database;
    }

    public void addObserver(Observer observer) {
        for (String t : observer.tables) {
            String lower = t.toLowerCase(Locale.US);
            if (!tables.contains(lower) && !viewTables.containsKey(lower) && !viewTables.containsKey(t)) {
                throw new IllegalArgumentException("There is no table with name " + t);
            }
        }
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** Called after a committed write: every observer hears about its tables. */
    public void refreshVersionsAsync() {
        for (Observer o : observers) o.onInvalidated(Collections.unmodifiableSet(new HashSet<>(Arrays.asList(o.tables))));
    }

    public void notifyObserversByTableNames(String... names) {
        Set<String> changed = new HashSet<>();
        for (String n : names) changed.add(n.toLowerCase(Locale.US));
        for (Observer o : observers) {
            Set<String> hit = new HashSet<>();
            for (String t : o.tables) {
                String lower = t.toLowerCase(Locale.US);
                Set<String> under = viewTables.get(t);
                if (changed.contains(lower)) hit.add(t);
                else if (under != null) for (String u : under) if (changed.contains(u.toLowerCase(Locale.US))) hit.add(t);
            }
            if (!hit.isEmpty()) o.onInvalidated(hit);
        }
    }

    public abstract static class Observer {
        final String[] tables;

        protected Observer(String firstTable, String... rest) {
            tables = new String[rest.length + 1];
            tables[0] = firstTable;
            System.arraycopy(rest, 0, tables, 1, rest.length);
        }

        public Observer(String[] tables) {
            this.tables = tables.clone();
        }

        public abstract void onInvalidated(Set<String> tables);

        boolean isRemote() {
            return false;
        }
    }
}
