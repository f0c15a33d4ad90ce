/*
 * Looks up Throwable.addSuppressed by reflection once, when the companion is first loaded, and
 * keeps it. The field is null if no public method of that name takes a single Throwable.
 */
package app.reflect

import java.lang.reflect.Method

/**
 * Provides reflective access to methods like [java.lang.Throwable.addSuppressed].
 */
internal sealed class SuppressedAccessor {

    companion object {

        internal val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
