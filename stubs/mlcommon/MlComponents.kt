// Stand-in for ML Kit's component registry (com.google.mlkit.common.sdkinternal.MlKitContext, Google's
// ML Kit, not served here) under the name the code gives it: hands out registered components by class.
// Only the calls the code makes are here.
package mlcommon

class MlComponents private constructor() {
    private val components = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    /** Registers [component] as the one [type] returns. */
    fun <T : Any> register(type: Class<T>, component: T) {
        components[type] = component
    }

    fun get(type: Class<*>): Any =
        components[type] ?: throw IllegalStateException("ML Kit component ${type.name} is not available")

    companion object {
        private val instance = MlComponents()

        @JvmStatic
        fun getInstance(): MlComponents = instance
    }
}
