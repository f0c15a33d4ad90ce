package app.desktop

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

// kind 1 wraps the source with ValueMapper; any other kind returns the source itself
class SourceMapper (val source:Single<*>, val kind: Int) : Function<Unit, Any> {
    override fun apply(t: Unit): Any {
        return when (kind) {
            1 -> source.flatMap(ValueMapper.instance)
            else -> source
        }
    }
}
