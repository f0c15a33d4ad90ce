/*
 * Each Change pushed to changes is published to the speed-dial registry, and then every widget is
 * refreshed. The subscription starts when the view model is built and is disposed in onCleared.
 */
package app.speeddial

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

class ChooseNumberViewModel(
    speedDialRegistry: SpeedDialRegistry,
    widgetUpdater: WidgetUpdater
) : ViewModel() {
    companion object {
        val TAG = "VoipClient.".plus("ChooseNumberViewModel")
    }

    val changes: PublishSubject<Change> = PublishSubject.create<Change>()

    val currentDisposable: Disposable

    init {
        // The leading Choose makes the stream emit once on subscription, and switchMapSingle drops
        // an unfinished publish when a newer change arrives.
        currentDisposable = Observable.merge(
            Observable.just(SpeedDialAction.Choose),
            changes.switchMapSingle { change ->
                speedDialRegistry.publish(change)
                    .andThen(widgetUpdater.setupAll())
                    .toSingleDefault(SpeedDialAction.Choose)
            }
        )
            .publish()
            .refCount()
            .subscribe()
    }

    override fun onCleared() {
        currentDisposable.dispose()
    }

}
