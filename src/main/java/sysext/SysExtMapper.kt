package sysext

import app.extensions.SystemExtensionsServiceImpl
import io.reactivex.rxjava3.functions.Function

/**
 * Maps what the system-extension cache reported, picked by kind: 1 is the extension list as a
 * picker shows it (the lists of every contact-type mask joined, empty entries and repeats left out).
 */
class SysExtMapper(val service: SystemExtensionsServiceImpl, val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        1 -> {
            val lists: Collection<*> = when (value) {
                is Map<*, *> -> value.values
                is List<*> -> listOf(value)
                else -> emptyList<Any>()
            }
            val items = LinkedHashSet<Any>()
            for (list in lists) {
                for (item in list as List<*>) {
                    if (item != null) items.add(item)
                }
            }
            ArrayList(items)
        }
        else -> throw IllegalArgumentException("unknown mapper kind $kind")
    }
}
