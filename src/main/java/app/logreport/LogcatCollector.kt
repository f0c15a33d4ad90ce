/*
 * Holds the scheduler provider and the TAG used for log-collection errors.
 */
package app.logreport

import com.telvafen.syronor.SchedulerProvider

class LogcatCollector(
    val schedulerProvider: SchedulerProvider,
) {

    companion object {
        @JvmField
        val TAG = "AcmePhone." + "LogcatCollector"
    }
}
