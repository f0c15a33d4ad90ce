// Stand-in for a datatransport event-store step (com.google.android.datatransport, not served
// here) under the short name the code gives it: kind 15 reads the log_event_dropped rows
// (log source, reason, count) into the map by log source and builds the client metrics from them.
package A;

import W2.MetricsBuilder;
import android.database.Cursor;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ReleasableHandle implements SQLiteEventStore.Function<Cursor, Object> {
    private final Object store;
    private final Map<Object, Object> map;
    private final MetricsBuilder builder;
    private final int kind;

    public ReleasableHandle(Object store, Map<Object, Object> map, MetricsBuilder builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            String logSource = cursor.getString(0);
            List<Object> dropped = (List<Object>) map.get(logSource);
            if (dropped == null) {
                dropped = new ArrayList<>();
                map.put(logSource, dropped);
            }
            dropped.add(new long[] {cursor.getInt(1), cursor.getLong(2)});
        }
        List<Object> metrics = new ArrayList<>();
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            metrics.add(new Object[] {entry.getKey(), entry.getValue()});
        }
        builder.logSourceMetrics = metrics;
        return builder.build();
    }
}
