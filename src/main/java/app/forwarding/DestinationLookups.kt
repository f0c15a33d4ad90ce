package app.forwarding

import app.chats.data.MyPhoneState
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.ForwardDestination
import com.telvafen.myphone.proto.ForwardDestinationType
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** A destination's lookup with its state logged on the way (ChainedLookup kind 3, doOnSuccess). */
typealias DestinationLookup = app.chain.ChainedLookup<Any>

/** The user's MyPhone state, now and after each change; the destination lookup reads the own mobile number from it. */
fun IMyPhoneController.events(): Observable<MyPhoneState> = observeState()

/** The system parameters, now and after each change. */
fun IMyPhoneController.status(): Observable<ResponseSystemParameters> = ControllerObservables.systemParameters(this)

/** The destination's type; an unknown value on the wire counts as a disconnect. */
fun ForwardDestination.destinationType(): ForwardDestinationType = type ?: ForwardDestinationType.FD_Disconnect

/** The first value of a stream (for a state stream, the current one), as a Single. */
class FirstValueLookup(source: ObservableSource<*>) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    private val first: Single<Any> = Observable.wrap(source as ObservableSource<Any>).firstOrError()

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        first.subscribe(observer)
    }
}

/**
 * [source]'s value handed to [mapper]; [kind] 0, the one form used, waits for the Single the
 * mapper gives back (a plain value is taken as it is).
 */
class DestinationMappedLookup(source: SingleSource<*>, mapper: Function<Any, Any>, kind: Int) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    private val mapped: Single<Any> = when (kind) {
        0 -> Single.wrap(source as SingleSource<Any>).flatMap { value ->
            when (val result = mapper.apply(value)) {
                is SingleSource<*> -> result as SingleSource<Any>
                else -> Single.just(result)
            }
        }
        else -> throw IllegalStateException("Unknown lookup kind $kind")
    }

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        mapped.subscribe(observer)
    }
}
