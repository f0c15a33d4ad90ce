package callbacks

import app.logreport.CrashKeyLogger
import io.reactivex.rxjava3.functions.Function
import telecom.ManagerInitTask
import telecom.TelecomProvider

/**
 * Maps the telecom settings to the telecom sink, picked by kind: 29 takes the settings triple
 * (use_telecom_api, use_core_telecom_lib, fill_native_call_log) and lets ManagerInitTask choose
 * the sink (and record it for crash reports).
 */
class ReportingCallback(val provider: TelecomProvider, val kind: Int, val crashReportService: CrashKeyLogger) :
    Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        29 -> {
            val (useTelecom, useCoreLib, fillCallLog) = value as Triple<*, *, *>
            ManagerInitTask(provider, useTelecom as Boolean, useCoreLib as Boolean, fillCallLog as Boolean, crashReportService).call()!!
        }
        else -> throw IllegalStateException("Unknown reporting callback kind $kind")
    }
}
