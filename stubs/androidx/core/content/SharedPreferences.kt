// Stand-in for androidx.core.content.edit (AndroidX core-ktx, served only from Google's repository):
// runs a block on a SharedPreferences editor and applies (or commits) it.
@file:JvmName("SharedPreferencesKt")
package androidx.core.content

import android.content.SharedPreferences

inline fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    if (commit) editor.commit() else editor.apply()
}
