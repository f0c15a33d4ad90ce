/*
 * Dumps every entry of the global shared preferences as "name.key=value" lines for an error
 * report. Stores are held in a TreeMap, so they are written in name order; only "global" is added.
 * An empty store prints "global=empty", a null store prints "null", and a blank line follows each
 * store. On failure the partial text plus the error is returned.
 */
package com.telvafen.syronor.errorreporting;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvafen.syronor.Global;
import com.telvafen.syronor.Log;

import java.util.Map;
import java.util.TreeMap;

final class SharedPreferencesCollector {
    private static final String TAG = Global.tag("SharedPreferencesCollector");

    public static String collect(Context context) {
        // Declared outside the try so the catch block can still return whatever was written before
        // the failure.
        StringBuilder sb = null;
        try {
            sb = new StringBuilder();
            TreeMap<String, SharedPreferences> sps = new TreeMap<>();
            sps.put("global", Global.getGlobalPrefs(context));
            for (String spName : sps.keySet()) {
                SharedPreferences sp = sps.get(spName);
                if (sp != null) {
                    Map<String, ?> keysAndValues = sp.getAll();
                    if (keysAndValues != null && keysAndValues.size() > 0) {
                        for (String key : keysAndValues.keySet()) {
                            Object value = keysAndValues.get(key);
                            // A key "x" holding 5 in the "global" store gives the line
                            // "global.x=5"; null values print as "null".
                            sb.append(spName).append('.').append(key).append('=')
                                    .append(value != null ? value.toString() : "null").append("\n");
                        }
                    } else {
                        sb.append(spName).append('=')
                                .append("empty").append('\n');
                    }
                } else {
                    sb.append("null").append('\n');
                }
                // Blank line separating one store's block from the next.
                sb.append('\n');
            }
            return sb.toString();
        }catch(Throwable t)
        {
            Log.eSafe(TAG, "Couldn't collect shared preferences:", t);
            // Returns the partial dump followed by "Could not retrieve data: " and the error,
            // never throwing to the caller.
            return ReportUtils.appendThrowableToStringBuilder(sb, t);
        }
    }
}
