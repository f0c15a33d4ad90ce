package audio

import android.content.Context

/** The chat screen's access to the media of the device, for the files it sends. */
class MediaHelper(val context: Context)
