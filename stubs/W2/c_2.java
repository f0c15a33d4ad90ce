// Stand-in for androidx.work.impl.model.Preference (WorkManager, served only from Google's
// repository) under the short name the code gives it: one row of WorkManager's key/long-value
// Preference table.
package W2;

public final class c_2 {
    public final String a;
    public final Long b;

    public c_2(String key, Long value) {
        this.a = key;
        this.b = value;
    }
}
