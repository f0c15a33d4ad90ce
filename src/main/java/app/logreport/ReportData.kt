/*
 * Immutable bundle of the six report parts that a ReportStep takes as input.
 */
package app.logreport

import java.io.File

data class ReportData(
    val deviceInfo: String,
    val settings: String,
    val logcatLogs: String,
    val channelsInfo: String,
    val permissions: String,
    val logFiles: List<File>,
)
