// Stand-in for org.acra.data.CrashReportData (ACRA, not served here): a crash report's fields.
package org.acra.data;

import org.acra.ReportField;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds fields in insertion order, a ReportField keyed by its enum name; all methods lock.
 */
public class CrashReportData {
    private final Map<String, Object> content = new LinkedHashMap<>();

    public synchronized void put(ReportField key, String value) {
        content.put(key.name(), value);
    }

    public synchronized void put(String key, String value) {
        content.put(key, value);
    }

    public synchronized Object get(String key) {
        return content.get(key);
    }

    public synchronized String getString(ReportField key) {
        Object v = content.get(key.name());
        return v != null ? v.toString() : null;
    }

    public synchronized boolean containsKey(ReportField key) {
        return content.containsKey(key.name());
    }

    public synchronized Map<String, Object> toMap() {
        return new LinkedHashMap<>(content);
    }
}
