// Stand-in for androidx.work.DataKt (AndroidX work-runtime-ktx, served only from Google's repository):
// workDataOf(pairs) builds a Data.
@file:JvmName("DataKt")

package androidx.work

fun workDataOf(vararg pairs: Pair<String, Any?>): Data {
    val builder = Data.Builder()
    for ((key, value) in pairs) builder.put(key, value)
    return builder.build()
}
