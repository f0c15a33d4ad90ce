package app.state

/** The audio router as the holder of the current call's store (see [StateSource]). */
typealias StateRepository = app.call2.AudioRouter
