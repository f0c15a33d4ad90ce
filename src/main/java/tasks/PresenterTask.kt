package tasks

import app.desktop.AppLog
import app.desktop2.DesktopPresenter

/**
 * Steps the launcher's presenter runs once some work is done, picked by kind: 16 notes in the log
 * that a profile's re-provisioning finished.
 */
class PresenterTask(private val kind: Int, private val presenter: DesktopPresenter) : Runnable {

    override fun run() {
        when (kind) {
            16 -> AppLog.i(DesktopPresenter.TAG, "profile re-provisioned")
            else -> throw IllegalStateException("Unknown presenter task $kind")
        }
    }
}
