package handlers

import app.desktop.AppLog
import app.desktop2.DesktopPresenter
import io.reactivex.rxjava3.functions.Action

/**
 * Completion steps of the launcher's presenter, picked by kind: 7 notes in the log that
 * provisioning from a content Uri finished.
 */
class PresenterAction(private val kind: Int, private val presenter: DesktopPresenter) : Action {

    override fun run() {
        when (kind) {
            7 -> AppLog.i(DesktopPresenter.TAG, "provisioning from a content URI done")
            else -> throw IllegalStateException("Unknown presenter action $kind")
        }
    }
}
