// Stand-in for androidx.lifecycle.LifecycleRegistry (AndroidX lifecycle-runtime, served only from Google's
// repository): a small working lifecycle that moves its observers step by step to the current state.
package androidx.lifecycle

/**
 * Unlike AndroidX, which throws when called off the main thread, this registry checks no thread.
 */
class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private class Entry(var state: State, val observer: LifecycleEventObserver)

    private val observers = LinkedHashMap<LifecycleObserver, Entry>()

    override var currentState: State = State.INITIALIZED
        set(value) {
            if (field == value) return
            field = value
            sync()
        }

    val observerCount: Int get() = observers.size

    fun handleLifecycleEvent(event: Event) {
        currentState = event.targetState
    }

    @Deprecated("use currentState")
    fun markState(state: State) {
        currentState = state
    }

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        val start = if (currentState == State.DESTROYED) State.DESTROYED else State.INITIALIZED
        val entry = Entry(start, Lifecycling.lifecycleEventObserver(observer))
        observers[observer] = entry
        moveTo(observer, entry, currentState)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    private fun sync() {
        // Observers move oldest first in both directions here, while AndroidX moves them down
        // newest first.
        for ((observer, entry) in observers.entries.toList()) {
            moveTo(observer, entry, currentState)
        }
    }

    private fun moveTo(observer: LifecycleObserver, entry: Entry, target: State) {
        while (entry.state != target && observers[observer] === entry) {
            val event = if (entry.state < target) Event.upFrom(entry.state) else Event.downFrom(entry.state)
            if (event == null) return
            entry.state = event.targetState
            entry.observer.onStateChanged(owner, event)
        }
    }
}
