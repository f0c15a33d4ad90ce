package app.common

import android.telecom.CallEndpoint
import android.telecom.Connection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

/**
 * Follows the call endpoints the platform reports for [connection] (Android 14 and later): the one
 * in use and the ones offered, each as a stream that starts with the last value.
 */
class EndpointTracker(@JvmField val connection: Connection) {

    private val current = BehaviorSubject.createDefault<Optional<CallEndpoint>>(Optional.empty())
    private val available = BehaviorSubject.createDefault<List<CallEndpoint>>(emptyList())

    val currentEndpoint: Observable<Optional<CallEndpoint>> get() = current

    val availableEndpoints: Observable<List<CallEndpoint>> get() = available

    fun onCallEndpointChanged(endpoint: CallEndpoint) {
        current.onNext(Optional.of(endpoint))
    }

    fun onAvailableCallEndpointsChanged(endpoints: List<CallEndpoint>) {
        available.onNext(endpoints)
    }
}
