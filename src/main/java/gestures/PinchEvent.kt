package gestures

import app.shared.GestureEvent

/** A pinch on the camera preview: [scale] is the zoom factor it asks for. */
class PinchEvent(val scale: Float) : GestureEvent
