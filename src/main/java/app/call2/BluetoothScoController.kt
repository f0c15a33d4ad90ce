/*
 * Follows the Bluetooth SCO audio state reported by system broadcasts and exposes it as Rx
 * streams. scoReceiver copies the state extra of each matching broadcast into scoState, and the
 * setter of scoState passes only real changes on to scoStateFlow. scoStates turns that into a
 * shared, deduplicated flag that says whether SCO is connected. release does its work only while
 * started is true: it switches SCO off, unregisters the receiver and emits DISCONNECTED.
 */
package app.call2

import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED
import android.media.AudioManager.EXTRA_SCO_AUDIO_STATE
import android.media.AudioManager.SCO_AUDIO_STATE_CONNECTED
import android.media.AudioManager.SCO_AUDIO_STATE_CONNECTING
import android.media.AudioManager.SCO_AUDIO_STATE_DISCONNECTED
import android.media.AudioManager.SCO_AUDIO_STATE_ERROR
import app.desktop.AppLog
import app.shared.systemService

class BluetoothScoController(
    val context: Context
) {
    val audioManager = context.systemService<AudioManager>()
    var started = false

    val scoReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (scoStateFilter.matchAction(intent.action))
            {
                AppLog.d(TAG) { "scoState=${intent.getIntExtra(EXTRA_SCO_AUDIO_STATE, SCO_AUDIO_STATE_DISCONNECTED)}" }
                // A broadcast without the extra counts as DISCONNECTED.
                scoState = intent.getIntExtra(EXTRA_SCO_AUDIO_STATE, SCO_AUDIO_STATE_DISCONNECTED)
            }
        }
    }

    private var scoState: Int = SCO_AUDIO_STATE_DISCONNECTED
        set(value) {
            // Repeated broadcasts of the same state stop here, so each change reaches scoStateFlow
            // only once.
            if (field != value) {
                field = value
                scoStateFlow.onNext(value)
            }
        }
    /**
     * New subscribers first receive the latest state, which is DISCONNECTED until a broadcast
     * arrives.
     */
    val scoStateFlow: BehaviorSubject<Int> = BehaviorSubject.createDefault(SCO_AUDIO_STATE_DISCONNECTED)
    private val eventChannel: PublishSubject<Any> = PublishSubject.create()

    // Expose the eventChannel instance to allow the caller to subscribe to events
    val eventChannelCopy = eventChannel

    /**
     * publish().refCount() shares one upstream subscription while at least one subscriber is
     * attached. For example, DISCONNECTED, CONNECTING, CONNECTED emits false and then true.
     */
    val scoStates = scoStateFlow.map { it == SCO_AUDIO_STATE_CONNECTED }.distinctUntilChanged().doOnNext(DeviceStateLogger.CONNECTED_LOG).publish().refCount()

    fun release() {
        if (started) {
            started = false
            AppLog.d(TAG) { "release" }
            audioManager!!.isBluetoothScoOn = false
            audioManager.stopBluetoothSco()
            context.unregisterReceiver(scoReceiver)
            // This goes straight to the subject and skips the scoState setter.
            scoStateFlow.onNext(SCO_AUDIO_STATE_DISCONNECTED)
        }
    }

    companion object {
        val TAG = "VoiceApp." + "Headset"

        val scoStateFilter = IntentFilter(ACTION_SCO_AUDIO_STATE_UPDATED)

        /**
         * Gives a label for log lines. An unknown code keeps its number, for example
         * SCO_AUDIO_STATE_UNKNOWN[7].
         */
        fun scoStateName(state: Int) = when (state) {
            SCO_AUDIO_STATE_CONNECTED -> "SCO_AUDIO_STATE_CONNECTED"
            SCO_AUDIO_STATE_CONNECTING -> "SCO_AUDIO_STATE_CONNECTING"
            SCO_AUDIO_STATE_DISCONNECTED -> "SCO_AUDIO_STATE_DISCONNECTED"
            SCO_AUDIO_STATE_ERROR -> "SCO_AUDIO_STATE_ERROR"
            else -> "SCO_AUDIO_STATE_UNKNOWN[$state]"
        }
    }
}
