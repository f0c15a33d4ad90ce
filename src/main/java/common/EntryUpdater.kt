package common

import io.reactivex.rxjava3.functions.Consumer

/** Writes each new value into [entry]; [kind] 2 is the entry's online status. */
class EntryUpdater(private val entry: ContactEntry, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            2 -> entry.online = value as Boolean
        }
    }
}
