// Stand-in for androidx.media3.datasource.HttpDataSource (Media3, served only from Google's
// repository): only its RequestProperties, the headers sent with every request of an HTTP source,
// by name.
package androidx.media3.datasource;

import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource extends DataSource {
    final class RequestProperties {
        private final Map<String, String> requestProperties = new HashMap<>();

        public synchronized void set(String name, String value) {
            requestProperties.put(name, value);
        }

        public synchronized Map<String, String> getSnapshot() {
            return new HashMap<>(requestProperties);
        }
    }
}
