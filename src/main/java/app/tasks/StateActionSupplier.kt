/*
 * An RxJava Supplier that builds the reactive chain for one dialer action from a KeypadState when
 * get() is called, with kind choosing the chain. Kinds 0 to 3 call beforeCall, take the first
 * session from the presenter, run a DestinationAction on it, chain a KeypadVmConsumer and return
 * the resulting Completable as a Maybe. The default branch places a call when a destination was
 * typed and otherwise reads the first history update. The returned chains are not subscribed here.
 */
package app.tasks


import app.reactive.maybe.ChainedMaybe
import app.reactive.completable.ChainedCompletable
import com.telvafen.syronor.dialer.DestinationAction
import com.telvafen.syronor.dialer.DialerPresenter
import com.telvafen.syronor.dialer.DialerSettingFunction
import com.telvafen.syronor.dialer.KeypadVmConsumer
import com.telvafen.syronor.dialer.StateCallFunction
import com.telvafen.syronor.dialer.DialerTransforms
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl

import io.reactivex.rxjava3.functions.Supplier

class StateActionSupplier(val dialer: KeypadVmImpl, val state: KeypadState, val kind: Int) : Supplier<Any> {
    /**
     * The secondary constructor takes state first and selects kind 4, which runs the default
     * branch.
     */
    constructor(state: KeypadState, dialer: KeypadVmImpl) : this(dialer, state, 4)

    /**
     * Returns Any because the branches build different chains, and every branch casts presenter to
     * DialerPresenter.
     */
    override fun get(): Any {
        val state = state
        val d = dialer
        return when (kind) {
            0 -> {
                // beforeCall runs at once inside get(), before anything subscribes to the returned
                // chain.
                d.beforeCall(state.callOptions)
                val presenter = d.presenter as DialerPresenter
                val session = presenter.currentSession
                // firstOrError makes the chain fail if currentSession completes without emitting a
                // session.
                val action = ChainedCompletable(session.firstOrError(), 6, DestinationAction(state.destination, presenter, state.displayName))
                ChainedCompletable(action, 3, KeypadVmConsumer(d, 7)).toMaybe()
            }
            1 -> {
                d.beforeCall(state.callOptions)
                val presenter = d.presenter as DialerPresenter
                val session = presenter.currentSession
                // Kinds 1 to 3 use the other DestinationAction constructor with 0, 2 or 3, and
                // pair it with KeypadVmConsumer kinds 6, 4 and 5.
                val action = ChainedCompletable(session.firstOrError(), 6, DestinationAction(presenter, state.destination, state.displayName, 0))
                ChainedCompletable(action, 3, KeypadVmConsumer(d, 6)).toMaybe()
            }
            2 -> {
                d.beforeCall(state.callOptions)
                val presenter = d.presenter as DialerPresenter
                val session = presenter.currentSession
                val action = ChainedCompletable(session.firstOrError(), 6, DestinationAction(presenter, state.destination, state.displayName, 2))
                ChainedCompletable(action, 3, KeypadVmConsumer(d, 4)).toMaybe()
            }
            3 -> {
                d.beforeCall(state.callOptions)
                val presenter = d.presenter as DialerPresenter
                val session = presenter.currentSession
                val action = ChainedCompletable(session.firstOrError(), 6, DestinationAction(presenter, state.destination, state.displayName, 3))
                ChainedCompletable(action, 3, KeypadVmConsumer(d, 5)).toMaybe()
            }
            else -> {
                // Dial the typed destination, or use the history stream when nothing was typed.
                val n = state.destination
                val presenter = d.presenter
                // An empty destination skips beforeCall entirely and takes the history path.
                if (n.length > 0) {
                    d.beforeCall(state.callOptions)
                    val t = state.displayName
                    // For example, destination "100" with display name "100" passes "" below,
                    // while display name "Desk" passes "Desk".
                    val name = if (t == n) null else t
                    val handle = presenter as DialerPresenter
                    // Reads the emergency-number handling setting, which defaults to true, and
                    // uses only its first value.
                    val value = handle.settings.observeBoolean("settings.emergency_numbers_handling", true)
                    val cfg = value.firstOrError().map(DialerSettingFunction(handle, 7))
                    val joined = ChainedMaybe(cfg, StateCallFunction(d, state, name ?: "", 1), 3)
                    val onError = ConferenceErrorHandler(d, 3)
                    val chained = joined.doOnError(onError)
                    // onTerminateDetach drops its upstream and downstream references once the
                    // chain ends, so the finished Maybe stops referencing them.
                    chained.onTerminateDetach()
                } else {
                    val m = (presenter as DialerPresenter).history.updates
                    val mapped = m.firstOrError().map(DialerTransforms.mapVoicemail)
                    val withState = ConferenceErrorHandler(d, 4)
                    // ignoreElement discards the mapped value, so this Maybe only completes empty
                    // or fails, after ConferenceErrorHandler has seen the error.
                    mapped.doOnError(withState).ignoreElement().toMaybe()
                }
            }
        }
    }
}
