/*
 * Formats a log record as its raw message alone; a null record or a null message gives an empty
 * string.
 */
package app.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public final class MessageFormatter extends Formatter {
    @Override
    public final String format(LogRecord record) {
        String message;
        if (record != null) {
            message = record.getMessage();
        } else {
            message = null;
        }
        return message == null ? "" : message;
    }
}
