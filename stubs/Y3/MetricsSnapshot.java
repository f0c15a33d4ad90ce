// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the client metrics read from the store (time window,
// dropped events per log source, global metrics, app namespace).
package Y3;

import java.util.List;

public final class MetricsSnapshot {
    public final Object window;
    public final List<Object> logSourceMetrics;
    public final Object globalMetrics;
    public final String appNamespace;

    public MetricsSnapshot(Object window, List<Object> logSourceMetrics, Object globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
