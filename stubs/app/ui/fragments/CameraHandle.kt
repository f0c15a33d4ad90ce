// Stand-ins for CameraX's Camera2 session pieces (androidx.camera.camera2.internal: the camera
// handle, its capture session, event dispatcher and the lock taken around captures; AndroidX,
// served only from Google's repository) under the names the code gives them.
// Only the calls the code makes are here.
package app.ui.fragments

import android.view.Surface
import app.dispatch2.ConfigRequest
import app.tcx.dispatch.OutputConfig

/** A camera in use and its session. */
open class CameraHandle(val session: CameraSessionState = CameraSessionState())

/** An open camera session: its output config, listeners, event dispatcher and output surface. */
open class CameraSessionState {
    var outputConfig: OutputConfig? = null
    val listeners = SessionListeners()
    val eventDispatcher = SessionEventDispatcher()
    var outputSurface: Surface? = null
        private set

    fun setOutputSurface(surface: Surface) {
        outputSurface = surface
    }
}

/** The session's listeners, sent events by id. */
open class SessionListeners {
    private val events = ArrayList<Pair<Int, Any?>>()

    fun sendEvent(id: Int, event: Any?) {
        events.add(id to event)
    }
}

/** Builds capture events from the current config request and sends them on. */
open class SessionEventDispatcher {
    val state = DispatcherState()

    fun createEvent(request: ConfigRequest): CaptureEvent = CaptureEvent(request)

    fun dispatch(event: CaptureEvent, code: Int, callback: Any?) {
    }
}

/** What the dispatcher currently works on. */
open class DispatcherState {
    var currentRequest: Any? = null
}

/** One capture event built from a config request. */
class CaptureEvent(val request: ConfigRequest)

/** The lock held while a capture's state is written. */
class CaptureLock

/** A preview request made with an output config. */
class PreviewRequest(val config: OutputConfig)

/**
 * The callback a dispatched capture event carries: the event and the lock taken around it, with
 * the caller's kind tag (8 in the capture step).
 */
class CaptureCallbackHolder(val event: CaptureEvent, val lock: CaptureLock, val kind: Int)
