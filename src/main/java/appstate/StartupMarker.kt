package appstate

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * What index 127 returns once it has started the startup pipeline (App gets it through its
 * initablesLifeTimeController); it carries nothing itself.
 */
class StartupMarker {
    companion object {
        /** The pipeline's subscription, held for the life of the process. */
        @JvmField
        val subscriptions = CompositeDisposable()
    }
}
