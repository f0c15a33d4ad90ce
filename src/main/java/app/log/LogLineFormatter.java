/*
 * Holds shared pieces for log lines: a US-locale millisecond timestamp format, this process's id
 * as text, and one reusable StringBuilder per thread.
 */
package app.log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogLineFormatter {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    public final String pid;
    public final ThreadLocal<StringBuilder> builders;

    public LogLineFormatter() {
        pid = String.valueOf(android.os.Process.myPid());
        builders = ThreadLocal.withInitial(new StringBuilderSupplier());
    }
}
