package app.streams

import app.callflow.CallStateHolder
import app.session.ConnectedState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * For each state of the server connection (CallStateHolder.observeWith): while connected, the
 * holder's shared state read through [function]; while not connected, nothing.
 */
class StateHolderMapper(val holder: CallStateHolder, val function: (Any?) -> Any?) : Function<Any, ObservableSource<Any>> {
    override fun apply(state: Any): ObservableSource<Any> =
        if (state is ConnectedState) holder.stateSource.map { function(it) ?: Optional.empty<Any>() }
        else Observable.empty()
}
