/*
 * Holds the speed dial setup streams for a screen and keeps them subscribed until the view model
 * is cleared. Active profile states flow through SetupMapper into a replayed state stream that
 * starts with Loading. Registry changes and selection indices are subscribed alongside it, all in
 * one CompositeDisposable.
 */
package app.speeddial

import androidx.lifecycle.ViewModel
import app.util.RxUtils
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

internal class SpeedDialSetupViewModel(
        val speedDialRegistry: SpeedDialRegistry,
        val widgetUpdater: WidgetUpdater,
        val log: Logger,
        profileRegistry: ProfileRegistry) : ViewModel() {

    /**
     * SetupMapper kind 1 reads these values as widget ids.
     */
    val stateSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    val actionSubject: PublishSubject<List<Any?>>

    val disposables: CompositeDisposable

    init {
        val changes = (speedDialRegistry as SpeedDialRegistryImpl).state
        val selectionSubject = PublishSubject.create<Int>()
        actionSubject = PublishSubject.create()
        // Each active profile state is mapped by SetupMapper kind 3 into an inner state stream,
        // and switchMap flattens these.
        val profileStates = RxUtils.toObservable(profileRegistry.activeProfileStream).switchMap { SetupMapper(this, 3).apply(it!!) as Observable<*> }
        // replay(1) with refCount keeps the latest state for later subscribers while at least one
        // subscription is held.
        val sharedStates = Observable.concat(Observable.just(SetupState.Loading), profileStates).replay(1)
        val stateStream = sharedStates.refCount()

        disposables = CompositeDisposable()
        disposables.add(changes.subscribe())
        disposables.add(selectionSubject.flatMapCompletable { SetupMapper(this, 0).apply(it) as Completable }.subscribe())
        disposables.add(stateStream.subscribe())
    }

    override fun onCleared() {
        // clear() disposes every subscription added in init.
        disposables.clear()
    }

    companion object {

        val TAG = "Dialer." + "SpeedDialSetupViewModel"
    }
}
