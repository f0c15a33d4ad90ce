@file:JvmName("NavigatorNameKt")

package app.util

import androidx.navigation.Navigator

/**
 * Cached per class through getOrPut; a missing or empty name throws and is not cached.
 */
private val navigatorNames = HashMap<Class<*>, String>()

public fun Class<*>.getNavigatorName(): String =
    navigatorNames.getOrPut(this) {
        getAnnotation(Navigator.Name::class.java)?.value?.takeIf { it.isNotEmpty() }
            ?: throw IllegalArgumentException("No @Navigator.Name annotation found for ${simpleName}")
    }
