package app.dialog

import dagger.hilt.android.lifecycle.RetainedLifecycle

/**
 * Ends a presenter's subscriptions when its view model's retained scope is cleared, so nothing it
 * started outlives the screen.
 */
class ClearedListener(private val presenter: ChangeListener) : RetainedLifecycle.OnClearedListener {
    override fun onCleared() {
        presenter.clearDisposables()
    }
}
