// Stand-in for androidx.core.net.toUri (AndroidX core-ktx, served only from Google's repository).
@file:JvmName("UriKt")
package androidx.core.net

import android.net.Uri
import java.io.File

fun String.toUri(): Uri = Uri.parse(this)

fun File.toUri(): Uri = Uri.fromFile(this)
