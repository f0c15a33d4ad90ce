/*
 * Resolves a service of the given class from the application context's component, with an
 * unchecked cast to T.
 */
@file:JvmName("ServiceLookupKt")

package app.util

import android.content.Context

@Suppress("UNCHECKED_CAST")
public fun <T> Context.getService(klass: Class<T>): T =
    ServiceRegistry.resolve(this.applicationContext.lookupComponent(), klass) as T
