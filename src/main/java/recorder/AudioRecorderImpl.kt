/*
 * Both start and stop are synchronized and share the one recorder field. Start sets up and starts
 * a new recorder before storing it. Stop takes the recorder out, stops and releases it, and
 * reports whether a usable file was written.
 */
package recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import app.dispatch4.FeatureRegistry
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import recording.AudioRecorder
import java.io.File

/**
 * Records the microphone into an AAC file with the platform MediaRecorder; one recording at a
 * time, a new start releases the previous recorder.
 */
class AudioRecorderImpl(
    val context: Context,
    val logger: Logger,
    val featureRegistry: FeatureRegistry,
    val schedulers: SchedulerProvider
) : AudioRecorder {

    private var recorder: MediaRecorder? = null

    @Synchronized
    override fun start(file: File) {
        // Frees any earlier recorder without stopping it, so no stop result is ever reported for
        // it.
        release()
        // API 31 and later take the context in the constructor; older releases use the deprecated
        // no-argument one.
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()
        try {
            // MediaRecorder needs the source, then the format, then the encoder and the output
            // file, all before prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setAudioSamplingRate(SAMPLE_RATE)
            mediaRecorder.setAudioEncodingBitRate(BIT_RATE)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            // A failed setup frees the native recorder and rethrows; the field stays null because
            // release already cleared it.
            mediaRecorder.release()
            logger.e(TAG, e)
            throw e
        }
        recorder = mediaRecorder
        logger.d(TAG) { "recording to ${file.name}" }
    }

    @Synchronized
    override fun stop(): Boolean {
        val mediaRecorder = recorder ?: return false
        // Clearing the field first means a second stop returns false instead of stopping the same
        // recorder twice.
        recorder = null
        // stop() throws when no audio was captured yet; the file is then unusable.
        val recorded = try {
            mediaRecorder.stop()
            true
        } catch (e: RuntimeException) {
            logger.w(TAG) { "stop failed: ${e.message}" }
            false
        }
        mediaRecorder.release()
        return recorded
    }

    private fun release() {
        recorder?.release()
        recorder = null
    }

    companion object {
        const val TAG = "VoipClient.AudioRecorder"
        const val SAMPLE_RATE = 44100
        const val BIT_RATE = 64000
    }
}
