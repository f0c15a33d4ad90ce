package app.shared

/** A touch gesture recognized on a view (the camera preview hears them). */
interface GestureEvent
