package app.desktop

import io.reactivex.rxjava3.core.Single

// kind 1 wraps the source with ValueMapper; any other kind returns the source itself
class SourceMapper (val source:Single<*>, val kind: Int) : y7.j_2<Unit, Any> {
    override fun apply_2(t: Unit): Any {
        return when (kind) {
            // The trailing 0 is passed unchanged to I7.g_2.
            1 -> I7.g_2(source, ValueMapper.instance, 0)
            else -> source
        }
    }
}
