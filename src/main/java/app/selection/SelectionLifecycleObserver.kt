package app.selection

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.desktop.LogLevel
import io.reactivex.rxjava3.core.Observable

/**
 * The lifecycle side of a [SelectionTrackerCleaner] (registered on its fragment): while the
 * fragment is started, the back callback is enabled only while the registered tracker has a
 * selection, and a back press clears that selection. Stopping drops both subscriptions.
 */
class SelectionLifecycleObserver(private val cleaner: SelectionTrackerCleaner) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        cleaner.disposables.add(
            cleaner.trackerSubject
                .switchMap { tracker ->
                    if (tracker.isPresent) {
                        tracker.get().observeSelection().map { (it as Set<*>).isNotEmpty() }
                    } else {
                        Observable.just(false)
                    }
                }
                .distinctUntilChanged()
                .subscribe { enabled ->
                    cleaner.isEnabled = enabled
                    val log = cleaner.logger
                    if (log.level <= LogLevel.Debug) {
                        log.output.write(LogLevel.Debug, SelectionTrackerCleaner.TAG, "isEnabled=$enabled")
                    }
                }
        )
        cleaner.disposables.add(
            cleaner.backPressEvents
                .withLatestFrom(cleaner.trackerSubject) { _, tracker -> tracker }
                .subscribe { tracker -> tracker.ifPresent { it.clearSelection() } }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        cleaner.disposables.clear()
    }
}
