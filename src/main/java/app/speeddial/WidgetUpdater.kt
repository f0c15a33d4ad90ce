package app.speeddial

import io.reactivex.rxjava3.core.Completable

/**
 * Refreshes the speed dial home screen widgets; [SpeedDialWidgetUpdater] is the implementation
 * that the component hands out under this type.
 */
interface WidgetUpdater {
    /** Redraws every speed dial widget once a profile is known. */
    fun setupAll(): Completable

    /** Tells every speed dial widget list that its rows changed. */
    fun notifyDataChanged()
}
