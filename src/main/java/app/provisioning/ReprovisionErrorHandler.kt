/*
 * Logs start-up re-provisioning failures under ProfileResolver's tag, serving as ProfileResolver's
 * onError callback.
 */
package app.provisioning

import app.desktop.AppLog
import app.shared.formatErrorMessage

object ReprovisionErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(err: Throwable) {
        AppLog.e(ProfileResolver.TAG) {
            err.formatErrorMessage("start-up re-provision failed", false)
        }
    }
}
