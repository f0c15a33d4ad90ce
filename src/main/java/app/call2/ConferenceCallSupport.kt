package app.call2

import app.callflow.CallStateHolder
import app.callflow.FirstMatchMapper
import app.contacts2.ContactLookupService
import app.desktop.LogLevel
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/** A number's contact, as the call screen resolves it (empty when there is none). */
fun ContactLookupService.resolve(number: String): Single<java.util.Optional<ImmutableContact>> = lookupByNumber(number)

/**
 * The first of the server's local connections that [predicate] accepts (for example the one with
 * this call's SIP dialog id) among this extension's connections, as an Optional, following the
 * connection list.
 */
fun CallStateHolder.outgoingFlowState(predicate: (Any?) -> Any?): Observable<*> =
    app.shared.ControllerObservables.myExtensionInfo(mfController)
        .map { info -> info.connections.itemsList as List<*> }
        .map(FirstMatchMapper(predicate))
        .distinctUntilChanged()

/**
 * Side steps of a call connection's streams, picked by kind: 5 logs the contact a number
 * resolved to, 13 logs new call data from the server, 14 logs the data the call shows now.
 */
class CallConnectionActions(val call: CallConnection, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val log = call.log
        if (log.minLevel > LogLevel.Verbose) return
        val text = when (kind) {
            5 -> "resolved contact: $value"
            13 -> "call data from the server: $value"
            else -> "shown call data: $value"
        }
        log.sink.write(LogLevel.Verbose, CallConnection.TAG, text)
    }
}
