package app.logreport

import java.io.File

/**
 * Combines the six collected results, in this order, into one ReportData.
 */
object ReportDataFactory : y7.i<String, String, String, String, String, List<File>, ReportData> {

    override fun c(
        phoneInfo: String,
        settings: String,
        logs: String,
        channelsInfo: String,
        permissions: String,
        logFiles: List<File>,
    ): ReportData {
        // The phone info string is stored as deviceInfo; the other values keep their order.
        return ReportData(
            deviceInfo = phoneInfo,
            settings = settings,
            logcatLogs = logs,
            channelsInfo = channelsInfo,
            permissions = permissions,
            logFiles = logFiles,
        )
    }
}
