// Stand-in for androidx.media3.datasource.HttpDataSource.RequestProperties (Media3, served only
// from Google's repository) under the short name the player setup gives it: the headers sent with
// every request of an HTTP source, by name.
package o1;

import java.util.HashMap;
import java.util.Map;

public final class n_2 {
    public final Map<String, String> values = new HashMap<>();

    public synchronized void set(String name, String value) {
        values.put(name, value);
    }

    public synchronized Map<String, String> snapshot() {
        return new HashMap<>(values);
    }
}
