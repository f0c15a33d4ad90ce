package call

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import telecom.AudioRoute

/**
 * Checks a wanted audio route against the routes available now. Kind 1: completes when [device] is
 * among them, and fails with IllegalStateException naming the route when it is not.
 */
class DeviceMatcher(@JvmField val device: AudioRoute, @JvmField val kind: Int) : Function<Any, Completable> {
    override fun apply(available: Any): Completable {
        val routes = available as List<*>
        return if (routes.contains(device)) Completable.complete()
        else Completable.error(IllegalStateException("audio route $device is not available"))
    }
}
