package recording

import java.io.File

/** The low-level audio recorder that writes one voice note at a time (see recorder.AudioRecorderImpl). */
interface AudioRecorder {
    /** Starts writing the microphone to [file]; throws when the recorder cannot start. */
    fun start(file: File)

    /** Stops the running recording; false when nothing was recorded. */
    fun stop(): Boolean
}
