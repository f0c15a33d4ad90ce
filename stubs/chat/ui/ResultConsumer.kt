// Stand-in for androidx.core.util.Consumer (AndroidX, not served here) under the name the code gives
// it: takes one value. Only the call the code makes is here.
package chat.ui

fun interface ResultConsumer {
    fun accept(value: Any?)
}
