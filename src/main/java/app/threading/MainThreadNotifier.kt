/*
 * Notifies every registered listener on the main thread and sets dispatched before the loop; a
 * call from any other thread throws.
 */
package app.threading

import android.os.Looper
import app.dialog.ListenerEntry
import app.util.MainThreadHolder
import java.util.HashSet

class MainThreadNotifier {
    val listeners = HashSet<ListenerEntry>()
    var dispatched = false

    fun dispatchToListeners() {
        // The main looper's thread is looked up once and kept in MainThreadHolder for later calls.
        if (MainThreadHolder.thread == null) {
            MainThreadHolder.thread = Looper.getMainLooper().thread
        }
        if (Thread.currentThread() != MainThreadHolder.thread) {
            throw IllegalStateException("Must be called on the Main thread.")
        }
        dispatched = true
        for (entry in listeners) {
            entry.listener.handleDispatch()
        }
    }
}
