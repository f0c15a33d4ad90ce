/*
 * Keeps the live call containers keyed by the uuid in their call params and publishes a fresh list
 * of them on containersFlow after every add and remove. Removing a container that leaves the map
 * empty runs an engine restart that was postponed while calls were active. notifyEngineReady goes
 * the other way: once the core reports ready, it starts pickups that were waiting for it.
 */
package app.call

import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.desktop.LogLevel
import com.telvafen.syronor.Logger
import app.telephony.VceEngine

class CallContainers(private val engine: SipCallManager, private val log: Logger) {
    private val containers = HashMap<String, CallContainer>()

    /**
     * Seeded with the starting snapshot, so a new subscriber gets the current list at once; toList
     * copies the values, so an emitted list does not change when the map later does.
     */
    val containersFlow = BehaviorSubject.createDefault(this.containers.values.toList())

    /** The containers after each add and remove (the keep-alive stream reads whether there are any). */
    val changes: io.reactivex.rxjava3.core.Observable<List<CallContainer>> get() = containersFlow

    fun addContainer(container: CallContainer) {
        val id = container.callParams.uuid

        if (log.level <= LogLevel.Info)
            log.writer.write(LogLevel.Info, LOG_TAG, "add, id=$id")

        // put returns the container it replaced, so a duplicate id overwrites the earlier
        // container and is only logged.
        if (containers.put(id, container) != null) {
            if (log.level <= LogLevel.Error)
                log.writer.write(LogLevel.Error, LOG_TAG, "duplicated call container with id $id")
        }

        containersFlow.onNext(containers.values.toList())
    }

    fun findContainer(id: String): CallContainer? {
        return containers[id]
    }

    fun removeContainer(id: String) {
        if (log.level <= LogLevel.Info)
            log.writer.write(LogLevel.Info, LOG_TAG, "remove, id=$id")

        // An unknown id removes nothing, but the emptiness check and the emission below still run,
        // so it can still trigger a pending restart.
        containers.remove(id)

        // a postponed engine restart runs once the last call is gone
        if (containers.isEmpty()) {
            if (engine.isRestartDelayed) {
                // The flag is cleared before restarting so that the restart runs once, not again
                // on the next removal from an empty map.
                engine.isRestartDelayed = false

                if (engine.logger.level <= LogLevel.Info)
                    engine.logger.writer.write(LogLevel.Info, SipCallManager.TAG, "restartEngine on no calls")

                engine.restart()
            }
        }

        containersFlow.onNext(containers.values.toList())
    }

    fun isEmpty(): Boolean = containers.isEmpty()

    /**
     * The core is ready: a pickup that was postponed until then runs now.
     */
    fun notifyEngineReady(engine: VceEngine) {
        // Loops over a copied list, so changes to the map while a pickup runs do not affect this
        // pass.
        for (container in containers.values.toList()) {
            if (container.pickupHandler?.hasPostponedWork() == true) {
                container.performPickup()
            }
        }
    }

    companion object {
        private val LOG_TAG = "Dialer." + "Core.CallsStorage"
    }
}
