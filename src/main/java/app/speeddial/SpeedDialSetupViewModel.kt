package app.speeddial

import androidx.lifecycle.ViewModel
import app.util.RxUtils
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable
import operators.RefCountObservable
import subjects.BehaviorSubject
import subjects.PublishSubject

internal class SpeedDialSetupViewModel(
        val speedDialRegistry: SpeedDialRegistry,
        val widgetUpdater: SpeedDialWidgetUpdater,
        val log: Logger,
        profileRegistry: ProfileRegistry) : ViewModel() {

    val stateSubject: BehaviorSubject<Int> = BehaviorSubject.b0()

    val actionSubject: PublishSubject<List<Any?>>

    val disposables: CompositeDisposable

    init {
        // The registry is cast to its implementation to reach its changes stream.
        val changes = (speedDialRegistry as SpeedDialRegistryImpl).changes
        val selectionSubject = PublishSubject<Int>()
        actionSubject = PublishSubject()
        // Each active profile state is mapped by SetupMapper kind 3 into an inner state stream,
        // and P flattens these.
        val profileStates = RxUtils.toObservable(profileRegistry.activeProfileStream).P(SetupMapper(this, 3))
        val sharedStates = Observable.concat(Observable.just(Loading), profileStates).I()
        val stateStream = RefCountObservable(sharedStates)

        disposables = CompositeDisposable(0)
        // Subscriptions stay in one container so onCleared can dispose them together.
        disposables.a(changes.M())
        // Each selection index passes through SetupMapper kind 0 to the registry update.
        disposables.a(selectionSubject.p(SetupMapper(this, 0)).k())
        disposables.a(stateStream.M())
    }

    override fun onCleared() {
        disposables.c()
    }

    companion object {

        val TAG = "Dialer." + "SpeedDialSetupViewModel"
    }
}
