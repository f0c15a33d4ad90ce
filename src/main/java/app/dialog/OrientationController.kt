package app.dialog

import android.content.Context
import android.view.OrientationEventListener
import app.tasks.ActionHandler
import app.tasks.DispatchRunnable
import com.telvafen.vce.Orientation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Follows how the device is held, for the video screen: the sensor listener runs only while
 * [orientationChanges] has a subscriber (it is turned on at subscribe and off at dispose), and each
 * reading is given as the nearest quarter turn (the engine's Orientation, for the video call).
 */
class OrientationController(context: Context) {

    private val rotations = PublishSubject.create<Orientation>()

    /** Whether the sensor listener is on now. */
    var isEnabled = false
        private set

    val orientationListener: OrientationEventListener = object : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation != ORIENTATION_UNKNOWN) {
                rotations.onNext(Orientation.values()[(orientation + 45) / 90 % 4])
            }
        }

        override fun enable() {
            super.enable()
            isEnabled = true
        }

        override fun disable() {
            super.disable()
            isEnabled = false
        }
    }

    /** The same listener, under the name the subscribe step turns it on by. */
    val listener: OrientationEventListener get() = orientationListener

    /** Whether the device has a sensor the orientation can be read from. */
    fun isAvailable(): Boolean = orientationListener.canDetectOrientation()

    /** The quarter turn the device is held at, each time it changes. */
    val orientationChanges: Observable<Orientation> = rotations
        .distinctUntilChanged()
        .doOnSubscribe(ActionHandler(21, this))
        .doOnDispose(DispatchRunnable(10, this))
        .share()

    companion object {
        const val TAG = "OrientationController"
    }
}
