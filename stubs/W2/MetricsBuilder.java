// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the builder of a client metrics snapshot.
package W2;

import Y3.MetricsSnapshot;
import java.util.List;

public final class MetricsBuilder {
    public Object window;
    public List<Object> logSourceMetrics;
    public Object globalMetrics;
    public String appNamespace;

    public MetricsBuilder(int kind, boolean flag) {
    }

    public MetricsSnapshot build() {
        return new MetricsSnapshot(window, logSourceMetrics, globalMetrics, appNamespace);
    }
}
