package bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Observable

/**
 * The phone's Bluetooth as the audio routing sees it (AudioRouter.deviceSource): whether a
 * Bluetooth adapter is there and switched on. The audio route dialog asks for the Bluetooth
 * connect permission only while it is.
 */
class BluetoothDevices(val context: Context) {

    /** Whether the adapter is switched on now; false on a device without Bluetooth. */
    fun isAvailable(): Boolean {
        val manager = ContextCompat.getSystemService(context, BluetoothManager::class.java)
        val adapter = manager?.adapter ?: return false
        return adapter.state == BluetoothAdapter.STATE_ON
    }

    /**
     * The availability now and at every change of the adapter's state, without repeats; the
     * broadcast receiver is registered while subscribed.
     */
    fun observeAvailability(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(isAvailable())
            }
        }
        // A system broadcast: it reaches the receiver without an export flag.
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        emitter.setCancellable { context.unregisterReceiver(receiver) }
        emitter.onNext(isAvailable())
    }.distinctUntilChanged()
}
