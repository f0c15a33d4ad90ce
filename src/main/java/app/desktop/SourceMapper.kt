package app.desktop

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

// kind 1 wraps the source with ValueMapper; any other kind returns the source itself
class SourceMapper (val source:Single<*>, val kind: Int) : Function<Unit, Any> {
    override fun apply(t: Unit): Any {
        return when (kind) {
            // The trailing 0 is passed unchanged to I7.g_2.
            1 -> I7.g_2(source, ValueMapper.instance, 0)
            else -> source
        }
    }
}
