// Stand-in for a camera library's pending-request executor (CameraX internals, AndroidX, served only
// from Google's repository) under the name the code gives it: ids waiting to run, each run once by
// [onExecute]. Only the calls the code makes are here.
package app.camera.session

import com.telvafen.syronor.Logger

open class CallManager(val logger: Logger, val tag: String, val onExecute: (String) -> Unit) {
    val pendingCallIds = LinkedHashSet<String>()
}
