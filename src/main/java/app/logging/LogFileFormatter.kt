package app.logging

import java.util.logging.Formatter
import java.util.logging.LogRecord

/**
 * Lays out the records of the log file: each record's message (already formatted by the log
 * writer, with its time, level and tag) on its own line.
 */
class LogFileFormatter : Formatter() {
    override fun format(record: LogRecord): String = record.message + "\n"
}
