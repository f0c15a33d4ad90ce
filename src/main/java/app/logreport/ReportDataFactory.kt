/*
 * Combines six report values into one ReportData as an RxJava Function6, so a zip of six sources
 * can emit one bundle. Arguments map one to one and in order, with phoneInfo becoming deviceInfo
 * and logs becoming logcatLogs.
 */
package app.logreport

import java.io.File

object ReportDataFactory : io.reactivex.rxjava3.functions.Function6<String, String, String, String, String, List<File>, ReportData> {

    override fun apply(
        phoneInfo: String,
        settings: String,
        logs: String,
        channelsInfo: String,
        permissions: String,
        logFiles: List<File>,
    ): ReportData {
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
