package app.logging

import java.util.logging.Formatter
import java.util.logging.LogRecord

/**
 * Lays out the records of the log file: each record's message as it comes, already formatted by
 * the log writer (its time, level and tag) and ending in its line break.
 */
class LogFileFormatter : Formatter() {
    override fun format(record: LogRecord): String = record.message
}
