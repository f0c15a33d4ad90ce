/*
 * Filters file names by a rule picked with type. 0 keeps .log files, and 1 and 2 defer to the
 * crash reporter's persistence checks. Any other value keeps profile.*.xml names.
 */
package app.log

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import java.io.File
import java.io.FilenameFilter

class LogFileFilter(private val type: Int) : FilenameFilter {

    override fun accept(dir: File?, name: String?): Boolean =
        when (type) {
            0    -> name!!.endsWith(".log")
            1    -> CrashlyticsReportPersistence.a(dir, name)
            2    -> CrashlyticsReportPersistence.b(dir, name)
            else -> name!!.startsWith("profile.") && name.endsWith(".xml")
        }
}
