package recorder

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import app.notifications.VibrationController
import app.recorder.RecordCommand
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import recording.AudioRecorder
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Records chat voice notes: commands (start, stop, stop silently) and file actions (delete) come
 * in through [commands] and [actions] and run one after another on the io scheduler; [state] tells
 * whether a recording runs (on the main thread, where the chat screen shows it), [stateObservable] its live length.
 */
class RecordControllerImpl(
    val context: Context,
    val recorder: AudioRecorder,
    val schedulerProvider: SchedulerProvider,
    val vibrationController: VibrationController,
    val logger: Logger
) : NetworkMonitor {

    private val recording: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    @Volatile
    private var startedAt = 0L

    override val state: Observable<Boolean> = recording.observeOn(schedulerProvider.main())

    /** The recording flag without repeats (the main screen's layout and recording state). */
    val filteredObservable: Observable<Boolean> = recording.distinctUntilChanged()

    /** The length of the running recording, updated every 100 ms on the main thread (the chat screen shows it); empty when none runs. */
    val stateObservable: Observable<Duration> = recording.distinctUntilChanged().switchMap { active ->
        if (active) {
            Observable.interval(0, 100, TimeUnit.MILLISECONDS, schedulerProvider.computation())
                .map { (SystemClock.elapsedRealtime() - startedAt).milliseconds }
                .observeOn(schedulerProvider.main())
        } else {
            Observable.empty()
        }
    }

    private val commandQueue: PublishSubject<Any> = PublishSubject.create()

    val commands: Consumer<RecordCommand> = Consumer { commandQueue.onNext(it) }

    val actions: PublishSubject<RecordAction> = PublishSubject.create()

    init {
        // Both streams share one queue so a delete never runs in the middle of a start or stop.
        actions.subscribe { commandQueue.onNext(it) }
        commandQueue.observeOn(schedulerProvider.io()).subscribe({ handle(it) }, { logger.e(TAG, it) })
    }

    private fun handle(command: Any) {
        logger.d(TAG) { "command $command" }
        when (command) {
            RecordCommand.Start -> start()
            RecordCommand.StopRecord -> stopRecording()
            RecordCommand.StopSilently -> {
                stopInternal()
                getOutputFile().delete()
            }
            RecordAction.Delete -> getOutputFile().delete()
        }
    }

    @Synchronized
    private fun start() {
        if (recording.value == true) return
        val file = getOutputFile()
        file.delete()
        try {
            recorder.start(file)
        } catch (e: Exception) {
            logger.e(TAG, e)
            return
        }
        startedAt = SystemClock.elapsedRealtime()
        vibrationController.vibrate()
        recording.onNext(true)
    }

    @Synchronized
    private fun stopInternal(): Boolean {
        if (recording.value != true) return false
        val recorded = recorder.stop()
        recording.onNext(false)
        return recorded
    }

    /** Stops the running recording and keeps the file; a recording that captured nothing is dropped. */
    @Synchronized
    fun stopRecording() {
        if (recording.value != true) return
        val recorded = stopInternal()
        vibrationController.vibrate()
        if (!recorded) getOutputFile().delete()
    }

    /** The file voice notes are recorded into (one at a time). */
    fun getOutputFile(): File = File(context.cacheDir, FILE_NAME)

    /** The finished recording, or null while recording or when there is none. */
    fun recordedFile(): File? {
        if (recording.value == true) return null
        val file = getOutputFile()
        return if (file.exists() && file.length() > 0) file else null
    }

    fun toUri(file: File): Uri = Uri.fromFile(file)

    companion object {
        const val TAG = "VoipClient.RecordController"
        const val FILE_NAME = "voice_note.m4a"
    }
}
