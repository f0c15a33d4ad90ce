package app.desktop

import app.call2.CallConnection
import com.telvafen.syronor.VideoFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * The video screen's steps. As an instance, it starts the camera once the camera permission is
 * known: given (permission granted, call), a granted permission selects the camera the call last
 * used on it, and a refused one leaves the call without outgoing video. The companion holds the
 * steps that pick the call and its video events out of the call streams.
 */
class VideoFragmentFunctions(@JvmField val fragment: VideoFragment) : Function<Any, Completable> {

    override fun apply(permissionAndCall: Any): Completable {
        val (granted, session) = permissionAndCall as Pair<*, *>
        val call = session as CallConnection
        return if (granted == true) {
            Completable.fromAction { call.selectCaptureDevice(call.frontCameraLabel) }
        } else {
            Completable.complete()
        }
    }

    companion object {
        /** Whether the selected call is still there. */
        @JvmField
        val callSelector = Predicate<Any> { (it as Optional<*>).isPresent }

        /** The selected call out of its Optional. */
        @JvmField
        val callTransform = Function<Any, Any> { (it as Optional<*>).get() }

        /** Emits once, when the other side's video has started on the call. */
        @JvmField
        val primaryVideoSelector = Function<Any, ObservableSource<Any>> { call ->
            videoStates(call).filter { it.inStarted }.take(1).map { it as Any }
        }

        /** Emits once, when the other side's video stops after it has started. */
        @JvmField
        val secondaryVideoSelector = Function<Any, ObservableSource<Any>> { call ->
            videoStates(call).skipWhile { !it.inStarted }.filter { !it.inStarted }.take(1).map { it as Any }
        }

        /** The call's state, each time it changes. */
        @JvmField
        val stateSelector = Function<Any, ObservableSource<Any>> { call ->
            (call as CallConnection).stateUpdates().map { it as Any }
        }

        /** Whether the call sends its own video now (the camera button's state). */
        @JvmField
        val switchSelector = Function<Any, ObservableSource<Any>> { call ->
            videoStates(call).map { it.outStarted as Any }
        }

        private fun videoStates(call: Any) = (call as CallConnection).videoStates()
            .distinctUntilChanged()
    }
}
