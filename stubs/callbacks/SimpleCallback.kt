// Stand-in for a library's no-op completion callback (AndroidX media3, served only from Google's
// repository): a Runnable that does nothing; kind is the callers' tag.
package callbacks

class SimpleCallback(@JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
