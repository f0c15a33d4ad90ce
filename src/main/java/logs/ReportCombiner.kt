package logs

import app.logreport.ReportDataFactory
import io.reactivex.rxjava3.functions.Function6

/**
 * Joins the send-logs chain's six sections (phone info, settings, logcat, channels, permissions,
 * log files) into one ReportData (ReportDataFactory).
 */
object ReportCombiner {
    @JvmField
    val INSTANCE: Function6<String, String, String, String, String, List<java.io.File>, app.logreport.ReportData> = ReportDataFactory
}
