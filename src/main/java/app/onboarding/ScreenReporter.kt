package app.onboarding

import app.desktop.AppLog

/** Reports which onboarding screen the user was shown; each report goes to the app log. */
class ScreenReporter {
    fun report(screenId: String) {
        AppLog.i(TAG, "screen shown - $screenId")
    }

    companion object {
        const val TAG = "Softdial.ScreenReporter"
    }
}
