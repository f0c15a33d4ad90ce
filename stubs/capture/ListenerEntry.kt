// Stand-in for a listener registered with a library tracker (AndroidX, served only from Google's
// repository): told of a key's new value.
package capture

fun interface ListenerEntry {
    fun onChanged(key: Any?, value: Any?)
}
