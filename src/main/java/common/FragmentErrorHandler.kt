package common

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs an error that a request started by a screen ([host]) failed with, under the screen's class
 * name. [kind] tells the requests apart (0: a forwarding-profile update). The error still reaches
 * the stream's subscriber.
 */
class FragmentErrorHandler(@JvmField val host: Any?, @JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val tag = host?.javaClass?.simpleName ?: "FragmentErrorHandler"
        Log.e(tag, "request $kind failed", error)
    }
}
