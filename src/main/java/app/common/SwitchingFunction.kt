package app.common

import app.logreport.LogReporter
import app.logreport.ReportData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * One function class for several call sites; the kind picks the body. Kind 15 (the log report,
 * after the zip is written): drops the temporary copies of the log files the report was built
 * from, on the reporter's background scheduler, and then hands the zip file on.
 */
class SwitchingFunction(
    val owner: Any,
    val kind: Int,
    val captured: Any,
) : Function<Any, Single<Any>> {

    override fun apply(value: Any): Single<Any> = when (kind) {
        15 -> {
            val reporter = owner as LogReporter
            val data = captured as ReportData
            val zipFile = value as File
            Single.fromCallable<Any> {
                data.logFiles.forEach { it.delete() }
                zipFile
            }.subscribeOn(reporter.schedulerProvider.background())
        }
        else -> throw IllegalArgumentException("SwitchingFunction kind $kind")
    }
}
