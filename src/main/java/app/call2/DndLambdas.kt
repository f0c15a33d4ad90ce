package app.call2

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** The Do Not Disturb notifier's stream steps (DndNotifier.stateStream). */
object DndLambdas {

    /** Logs each new ringer state (whether calls may ring and vibrate). */
    @JvmField
    val onState: Consumer<Any> = Consumer { state ->
        val ringer = state as RingerState
        Log.d(DndNotifier.TAG, "dnd state - canRing=${ringer.canRing}, canVibrate=${ringer.canVibrate}")
    }
}
