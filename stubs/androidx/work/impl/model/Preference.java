// Stand-in for androidx.work.impl.model.Preference (WorkManager, served only from Google's
// repository): one row of WorkManager's key/long-value Preference table.
package androidx.work.impl.model;

public final class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
