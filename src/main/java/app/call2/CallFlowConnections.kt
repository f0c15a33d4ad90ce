package app.call2

import app.calls.PhoneCall
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** How a call is placed: with video or not. */
data class CallOptions(val video: Boolean = false)

/**
 * The app's side of a call placed through telecom (TaskSupplier kind 6): the [call], its
 * [options], whether telecom carries it ([useTelecom]); [telecomConnection] is telecom's
 * connection once telecom has placed the call, [failure] why placing it failed.
 */
class PhoneCallConnection(
    @JvmField val call: PhoneCall,
    @JvmField val options: CallOptions?,
    @JvmField val useTelecom: Boolean
) {
    @JvmField
    val telecomConnection: BehaviorSubject<Any> = BehaviorSubject.create()

    @JvmField
    var failure: Throwable? = null

    fun attach(connection: Any) = telecomConnection.onNext(connection)

    fun fail(error: Throwable) {
        failure = error
    }
}

/** Makes the connection of each placed call and keeps the registered ones by call id. */
class PhoneCallConnectionFactory {
    @JvmField
    val connections = LinkedHashMap<String, PhoneCallConnection>()

    fun create(call: PhoneCall, options: CallOptions?, useTelecom: Boolean): PhoneCallConnection =
        PhoneCallConnection(call, options, useTelecom)

    fun register(connection: PhoneCallConnection) {
        connections[connection.call.id] = connection
    }

    fun unregister(connection: PhoneCallConnection) {
        connections.remove(connection.call.id)
    }
}

/** Kind 17: the placed call's value becomes its [connection]. */
class ConnectionStep(@JvmField val connection: PhoneCallConnection, @JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        17 -> connection
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
