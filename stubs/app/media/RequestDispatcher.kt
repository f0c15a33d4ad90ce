// Stand-in for a CameraX session request processor (androidx.camera.camera2.internal, AndroidX,
// served only from Google's repository) under the name the code gives it: the output config it
// receives goes to its listener. Only the calls the code makes are here.
package app.media

import app.tcx.dispatch.OutputConfig

open class RequestDispatcher(val listener: Listener) {
    fun interface Listener {
        fun onOutputConfig(config: OutputConfig)
    }
}
