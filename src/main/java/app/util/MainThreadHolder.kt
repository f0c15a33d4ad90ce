package app.util

/** Holds the main looper's thread once it has been looked up (see MainThreadNotifier). */
object MainThreadHolder {
    @JvmField
    var thread: Thread? = null
}
