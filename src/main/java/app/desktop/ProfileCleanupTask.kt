/*
 * Runs one of three profile cleanup actions, chosen by step, when invoked as an RxJava Action.
 * Steps 0 and 1 remove remembered viewing keys from the profile preferences, and any other step
 * deletes the whole preferences file named by the presenter's key. The presenter's suspended flag
 * is shared state: a successful deletion sets it, after which steps 0 and 1 leave the preferences
 * untouched and a repeated deletion only logs a warning.
 */
package app.desktop

import android.content.res.Configuration
import androidx.core.content.edit
import com.telvafen.util.LocalizedException
import java.util.Locale
import io.reactivex.rxjava3.functions.Action

class ProfileCleanupTask(val presenter: Profile, val step: Int) : Action {

    override fun run() {
        when (step) {
            0 -> {
                if (!presenter.suspended) {
                    // Both edits here apply asynchronously, since commit = false is also the
                    // default of the edit block used in step 1.
                    presenter.prefs.edit(commit = false) {
                        remove("profile.lastViewedVmailTimeStamp")
                    }
                }
            }

            1 -> {
                if (!presenter.suspended) {
                    presenter.prefs.edit {
                        remove("profile.lastSelectedGroupId")
                        remove("profile.lastSelectedGroup")
                    }
                }
            }

            else -> {
                val app = presenter.context
                if (presenter.suspended) {
                    if (presenter.log.level <= LogLevel.Warning) {
                        presenter.log.sink.write(
                            LogLevel.Warning,
                            Profile.TAG,
                            "Profile ${presenter.key} already deleted"
                        )
                    }
                } else {
                    if (presenter.log.level <= LogLevel.Info) {
                        presenter.log.sink.write(LogLevel.Info, Profile.TAG, "Deleting prefs of ${presenter.key}")
                    }
                    // deleteSharedPreferences returns true on success, so suspended becomes true
                    // only when the file was really removed; a false result leaves the flag clear
                    // so a later run can retry.
                    presenter.suspended = app.deleteSharedPreferences(presenter.key)
                    if (presenter.log.level <= LogLevel.Info) {
                        presenter.log.sink.write(LogLevel.Info, Profile.TAG, "prefs deleted = ${presenter.suspended}")
                    }
                    if (!presenter.suspended) {
                        val args = arrayOf<Any>()
                        // The empty args array formats the same string resource twice, once for
                        // the device locale and once for US English, so the exception carries both
                        // texts.
                        val message = app.getString(2132017363, *args)
                        // the same message in English
                        val configuration = Configuration(app.resources.configuration)
                        configuration.setLocale(Locale.US)
                        val resources = app.createConfigurationContext(configuration).resources
                        val englishMessage = resources.getString(2132017363, *args)
                        throw LocalizedException(message, englishMessage, null)
                    }
                }
            }
        }
    }
}
