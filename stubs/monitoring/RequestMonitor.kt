// Stand-in for CameraX's request monitor (androidx.camera.camera2.internal.compat.workaround.Request
// Monitor; CameraX, served only from Google's repository): the capture requests still under way.
package monitoring

import java.util.Collections

class RequestMonitor {
    @JvmField
    val pendingRequests: MutableList<Any?> = Collections.synchronizedList(ArrayList())

    override fun toString(): String = "RequestMonitor{pending=" + pendingRequests.size + "}"
}
