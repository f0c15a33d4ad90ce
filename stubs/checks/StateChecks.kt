// Stand-in for media3's assertions (androidx.media3.common.util.Assertions; AndroidX media3, served
// only from Google's repository): a failed state check throws.
package checks

object StateChecks {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
