/*
 * Holds two shared formatters for the pattern yyyy-MM-dd HH:mm:ss with the US locale, one in the
 * default time zone and one in UTC.
 */
package app.conference.schedule;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormats {
    public static final SimpleDateFormat utcDateFormat;
    public static final SimpleDateFormat dateFormat;

    static {
        // Uses the JVM default time zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Same pattern, but interpreted in UTC.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcDateFormat = utcFormat;
    }
}
