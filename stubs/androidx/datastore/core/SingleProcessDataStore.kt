// Stand-in for AndroidX DataStore's single-process store
// (androidx.datastore.core.SingleProcessDataStore, AndroidX, not served here), with the short
// member names the code uses: h holds the store's state (a reads it, c sets it), j holds the
// opened resource (V is X7.s_2.a until one is set) and f(store, true) reads the data with reader
// into j and publishes it as the state, unless the store is already read or ended.
package androidx.datastore.core

class SingleProcessDataStore(private val reader: () -> Any?) {

    class StateHolder {
        @Volatile
        private var state: State = UnInitialized

        fun a(): State = state

        fun c(state: State) {
            this.state = state
        }
    }

    class ValueHolder {
        @JvmField
        @Volatile
        var V: Any? = X7.s_2.a

        val value: Any? get() = V
    }

    @JvmField
    val h = StateHolder()

    @JvmField
    val j = ValueHolder()

    companion object {
        @JvmStatic
        fun f(store: SingleProcessDataStore, read: Boolean) {
            if (!read || store.h.a() !is UnInitialized) return
            try {
                val data = store.reader()
                store.j.V = data
                store.h.c(Data(data))
            } catch (e: Exception) {
                store.h.c(ReadException(e))
            }
        }
    }
}
