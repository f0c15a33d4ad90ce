package app.desktop

import app.call.VideoState
import app.call2.CallConnection
import app.call.CallController

// The names the video screen's listener (VideoFragmentListener) reads a call and its video by.

/** The controller of the call behind this connection (its engine call's container), or null before there is one. */
fun CallConnection.callController(): CallController? = handle()

/** The outgoing (local) picture's width, the first term of its aspect ratio. */
val VideoState.localType: Int get() = outWidth

/** The outgoing (local) picture's height, the second term of its aspect ratio. */
val VideoState.localName: Int get() = outHeight

/** The incoming (remote) picture's width, the first term of its aspect ratio. */
val VideoState.remoteType: Int get() = inWidth

/** The incoming (remote) picture's height, the second term of its aspect ratio. */
val VideoState.remoteName: Int get() = inHeight
