package common

import app.call2.SessionSource
import com.telvafen.syronor.dialer.AudioRouteDialogViewModel
import com.telvafen.syronor.dialer.Call
import com.telvafen.syronor.dialer.CurrentCallUpdater
import com.telvafen.syronor.dialer.DialerManagerImpl
import com.telvafen.syronor.dialer.RouteStateMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import app.call2.AudioRouter as AudioRouterImpl

/**
 * The dialer's steps that hold two values, [kind] choosing which:
 * 20 (the audio route dialog, [first] its view model): for whether the Bluetooth connect
 * permission is granted, the dialog state at every change of the audio state or of the route the
 * user picked (RouteStateMapper's last step builds it);
 * 21 (a dialer call, [first] the dialer.Call and [second] the DialerManagerImpl): once the profile
 * is checked, places the call and shows it as the current one.
 */
class CommonFunctions(@JvmField val first: Any, @JvmField val kind: Int, @JvmField val second: Any) :
    Function<Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        20 -> {
            val granted = t as Boolean
            val vm = first as AudioRouteDialogViewModel
            val router = vm.audioRouter as AudioRouterImpl
            Observable.combineLatest(
                router.states,
                vm.selectedRouteSubject,
                BiFunction { state: telecom.AudioState, requested: Optional<telecom.AudioRoute> ->
                    Triple(state, requested, granted)
                }
            ).map(RouteStateMapper(vm, 2))
        }
        else -> {
            val call = first as Call
            val manager = second as DialerManagerImpl
            manager.makeCall(call.number, call.name)
                .doOnSuccess { CurrentCallUpdater.setCurrentCall(manager.currentCallViewModel, it as SessionSource) }
                .ignoreElement()
        }
    }
}
