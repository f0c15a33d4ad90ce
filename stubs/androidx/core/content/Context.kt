// Stand-in for androidx.core.content.getSystemService (AndroidX core-ktx, served only from Google's
// repository).
@file:JvmName("ContextKt")
package androidx.core.content

import android.content.Context

inline fun <reified T : Any> Context.getSystemService(): T? = getSystemService(T::class.java)
