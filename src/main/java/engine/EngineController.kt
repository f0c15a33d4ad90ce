/*
 * Turns start, stop and restart requests into calls on EngineWrapper and finishes each request
 * when the wrapper reports back through its listener callbacks. Only one request (a desire) is
 * worked on at a time; a request that arrives meanwhile is parked in nextDesire, and each new one
 * replaces the last. When the engine reports success or failure, the owner is told the finished
 * and queued desires, and then the queued one is replayed through the public method. Every entry
 * point ends by publishing whether the engine is running with nothing queued, which is delivered
 * on the main thread without repeats.
 */
package engine

import app.desktop.LogLevel
import app.telephony.VceEngine
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

class EngineController(
    private val owner: VceEngine,
    val engineWrapper: EngineWrapper,
    schedulers: SchedulerProvider,
    private val log: Logger,
    private val asserts: Asserts
) : EngineListener {

    /**
     * Starts false, so subscribers see "cannot start" until the engine has been reported RUNNING.
     */
    private val canStart: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * The desire in progress; NOPE means idle, and any new request is then taken at once.
     */
    private var desire = Desire.NOPE
    var nextDesire = Desire.NOPE
        private set
    /**
     * Engine status captured when a restart began; onStart and onStop use it to decide whether the
     * engine still needs another stop or start before the restart counts as done.
     */
    private var restartStatus: EngineStatus? = null

    /**
     * BehaviorSubject replays the latest value to new subscribers, and distinctUntilChanged drops
     * repeats, so calling updateCanStart again with the same value emits nothing.
     */
    val subscription = canStart.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

    init {
        engineWrapper.listener = this
    }

    fun canStart() = subscription

    fun start() {
        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "start")
        }

        // A false result means another desire is active; START is then only queued, and
        // advanceDesire replays it later.
        if (setDesire(Desire.START)) {
            //desire started
            when (engineWrapper.engineStatus) {
                // STARTING or STOPPING fall through; the wrapper's next onStart or onStop finishes
                // or continues the desire (STOPPING leads to onStop, which calls start).
                EngineStatus.STOPPED -> engineWrapper.start()
                EngineStatus.RUNNING -> onDesireDone()
                else -> {
                    //no-op
                }
            }
        }

        updateCanStart()
    }

    /**
     * This function changes engine original desire to new desire (desire -> newDesire)
     *
     * If we do not have original desire we assign current desire to newDesire and return true
     * so caller perform operation to peform newDesire
     * Otherwise we save newDesire but we perform per original desire
     *
     */
    private fun setDesire(newDesire: Desire): Boolean {
        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "setDesire desire = $desire nextDesire = $nextDesire, newDesire = $newDesire")
        }

        //no desire yet
        return if (desire == Desire.NOPE) {
            desire = newDesire
            true
        } else {
            nextDesire = newDesire
            false
        }
    }

    fun stop() {
        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "stop")
        }

        if (setDesire(Desire.STOP)) {
            //desire started
            when (engineWrapper.engineStatus) {
                // Already stopped, so the desire completes synchronously without touching the
                // engine.
                EngineStatus.STOPPED -> onDesireDone()
                EngineStatus.RUNNING -> engineWrapper.stop()
                else -> {
                    //no-op
                }
            }
        }

        updateCanStart()
    }

    fun restart() {
        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "restart")
        }

        // Each path leads to the engine being stopped and started again. From RUNNING: stop,
        // onStop starts, onStart finishes. From STOPPED: start, then onStart finishes. From
        // STARTING: wait for onStart, which stops, then onStop starts and the next onStart
        // finishes.
        if (setDesire(Desire.RESTART)) {
            restartStatus = engineWrapper.engineStatus
            when (engineWrapper.engineStatus) {
                // While STOPPING, the wrapper ignores start because it only starts from STOPPED;
                // onStop then sees restartStatus STOPPING and starts the engine.
                EngineStatus.STOPPED, EngineStatus.STOPPING -> engineWrapper.start()
                EngineStatus.RUNNING -> engineWrapper.stop()
                else -> {
                    //no-op
                }
            }
        }

        updateCanStart()
    }

    override fun onStart() {
        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "onStart desire = $desire, onRestartStatus = $restartStatus")
        }

        when (desire) {
            // A stop was requested while the engine was starting, so it is stopped now that it
            // runs.
            Desire.STOP -> engineWrapper.stop()
            Desire.START -> onDesireDone()

            Desire.RESTART -> {
                when (restartStatus) {
                    EngineStatus.STARTING -> {
                        // Marked STOPPING so that the following onStop starts the engine and the
                        // onStart after that completes the restart.
                        restartStatus = EngineStatus.STOPPING
                        engineWrapper.stop()
                    }

                    EngineStatus.RUNNING, EngineStatus.STOPPING, EngineStatus.STOPPED -> {
                        restartStatus = null
                        onDesireDone()
                    }

                    else -> {
                        //no-op
                    }
                }
            }

            else -> {
                //no-op
            }
        }
    }

    override fun onStop() {
        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "onStop desire = $desire, onRestartStatus = $restartStatus")
        }

        when (desire) {
            Desire.STOP -> onDesireDone()
            Desire.START -> engineWrapper.start()

            Desire.RESTART -> {
                when (restartStatus) {
                    EngineStatus.RUNNING,
                    EngineStatus.STARTING,
                    EngineStatus.STOPPING -> engineWrapper.start()

                    // A restart that began from STOPPED only ever starts, so a stop report here
                    // means the engine went round and stopped again.
                    EngineStatus.STOPPED -> asserts.fail(TAG, "we perform to many operations [we made a round trip]")
                    else -> {
                        //no-op
                    }
                }
            }

            else -> {
                //no-op
            }
        }
    }

    /**
     * The owner is told before the state is reset, so it sees the finished desire and the one
     * about to run.
     */
    private fun onDesireDone() {
        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "onDesireDone nextDesire=$nextDesire")
        }

        owner.onDesireDone(desire, nextDesire)

        advanceDesire()
        updateCanStart()
    }

    /**
     * desire must be NOPE before the replay, so that setDesire in the replayed start, stop or
     * restart accepts it instead of queuing it again. That call can finish at once and re-enter
     * this method.
     */
    private fun advanceDesire() {
        desire = Desire.NOPE

        //we have other desire we perform it now
        if (nextDesire != Desire.NOPE) {
            val desire = nextDesire
            nextDesire = Desire.NOPE

            when (desire) {
                Desire.STOP -> stop()
                Desire.START -> start()
                Desire.RESTART -> restart()
                else -> {
                    //no-op
                }
            }
        }
    }

    private fun updateCanStart() {
        // Example: RUNNING with a STOP queued gives false; RUNNING with nothing queued gives true.
        val canStart = engineWrapper.engineStatus == EngineStatus.RUNNING && nextDesire == Desire.NOPE
        this.canStart.onNext(canStart)
    }

    override fun onStartFailure() {
        val engineError = EngineError.VCE_ERROR

        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "onStartFailure desire = $desire, onRestartStatus = $restartStatus, reason = $engineError")
        }

        onDesireFailed()
    }

    override fun onStopFailure() {
        val engineError = EngineError.VCE_ERROR

        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "onStopFailure desire = $desire, onRestartStatus = $restartStatus, reason = $engineError")
        }

        onDesireFailed()
    }

    /**
     * Ends the current desire the same way onDesireDone does, but reports it to the owner as
     * failed; any queued desire still runs afterwards.
     */
    fun onDesireFailed() {
        val engineError = EngineError.VCE_ERROR

        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "onDesireFailed nextDesire=$nextDesire")
        }

        owner.onDesireFailed(desire, nextDesire, engineError)

        advanceDesire()
        updateCanStart()
    }

    companion object {
        private val TAG = "AcmeDialer." + "EngineController"
    }
}
