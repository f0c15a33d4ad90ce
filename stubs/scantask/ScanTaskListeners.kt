// Stand-ins for Play services task listeners (com.google.android.gms.tasks.OnCanceledListener and
// OnFailureListener, not served here) under the names the ML Kit scan code gives them.
// Only the calls the code makes are here.
package scantask

fun interface CancelListener {
    fun onCancel()
}

fun interface FailureListener {
    fun onFailure(e: Exception)
}
