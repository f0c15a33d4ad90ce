// Stand-in for CameraX's viewfinder state (androidx.camera.viewfinder, AndroidX, served only from
// Google's repository) under the name the code gives it: the pending surface request and the open
// session. Only the calls the code makes are here.
package app.viewfinder

import app.camera.analysis.SurfaceRequest

open class ViewFinderState {
    var surfaceRequest: SurfaceRequest? = null
    var requestHandle: Any? = null
    var activeSession: AutoCloseable? = null
}
