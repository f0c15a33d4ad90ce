// Stand-ins for CameraX internals (androidx.camera.camera2.internal capture config request and
// stream state handler; AndroidX, served only from Google's repository) under the names the code
// gives them. Only the calls the code makes are here.
package app.dispatch2

import app.storage.ConnectionState

/** A capture configuration request. */
open class ConfigRequest

/** Told of a stream's state changes. */
fun interface StreamHandler {
    fun onStateChanged(state: ConnectionState)
}
