package app.contactdata

import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/** Callbacks on a [CachedValueSource], picked by [kind]: 1 stores a loaded value as the cached one. */
class CachedValueMapper(@JvmField val source: CachedValueSource, @JvmField val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            1 -> source.cached = Optional.ofNullable(value)
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
