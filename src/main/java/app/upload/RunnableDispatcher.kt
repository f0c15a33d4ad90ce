/*
 * Runs one deferred job, picked by an integer case, and reads its inputs from four untyped slots
 * that each branch casts to the types it needs. The branches cancel and reschedule work, apply an
 * update policy to a named periodic job, release a preview surface, schedule a transport event,
 * dispatch a host call against a lifecycle, forward user metadata, relay three camera capture
 * events, and release an audio track. The creator must pair each index with values of the matching
 * types, or run throws ClassCastException. The rejections detected in the periodic-update,
 * transport and host-call branches are reported to their callbacks.
 */
package app.upload

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
import android.os.Handler
import android.view.Surface
import androidx.camera.core.Logger
import androidx.car.app.IOnDoneCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.work.impl.WorkDatabase
import app.audio.AudioTrackPool
import app.audio.TrackConfig
import app.backend.EventDecorator
import app.callbacks.ScheduleCallback
import app.core.CaptureCallbackHolder
import app.dispatch.ReleasableHandle
import app.persistence.EventStore
import app.preview.TextureViewImpl
import app.scheduling.EventScheduler
import app.syronor.misc.MultiHandler
import app.tasks.CallbackRunnable
import app.transport.TransportContext
import app.transport.TransportEvent
import app.work.WorkConfiguration
import app.work.WorkFailure
import app.work.WorkOutcome
import app.work.WorkRuntime
import app.dispatch3.SwitchDispatcher
import app.dispatch3.WorkSpec
import app.dispatch3.WorkTagged
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import app.shared.PeriodicUpdater

/** Runs one of several deferred tasks, selected by [caseIndex]. */
class RunnableDispatcher(
    @JvmField val holder: Any?,
    @JvmField val context: Any?,
    @JvmField val data: Any?,
    @JvmField val extra: Any?,
    @JvmField val caseIndex: Int,
) : Runnable {

    /**
     * Reorders its arguments into the slots that case 5 reads: list into holder, metadata into
     * context, id into data and map into extra.
     */
    constructor(metadata: UserMetadata, id: String, map: Map<*, *>, list: List<*>) :
        this(list, metadata, id, map, 5)

    override fun run() {
        // Any index outside zero to eight falls through to the audio-track release branch.
        when (caseIndex) {
            0 -> {
                val works = holder as List<FileImageRequest>
                // Each request is cancelled with the same tagged workSpecId. The whole list is
                // then passed, unchanged, to scheduling with the configuration and the database.
                for (workSpec in works) {
                    workSpec.cancel((context as WorkTagged).workSpecId)
                }
                EngineStatus.schedule(data as WorkConfiguration, extra as WorkDatabase, works)
            }
            1 -> {
                val presenter = holder as CarListState
                val callback = context as SwitchDispatcher
                val operation = data as SwitchLambda
                val request = extra as WorkRuntime

                val db = presenter.workDatabase
                val systemIdDao = db.workSpecDao()

                // Work under the fixed name is looked up as id and state pairs. More than one
                // entry means a chain, which this update path refuses.
                val existing = systemIdDao.getIdsAndStatesForName("push_refresh_periodic")
                if (existing.size > 1) {
                    callback.dispatchEvent(
                        WorkFailure(
                            UnsupportedOperationException(
                                "Can't apply UPDATE policy to the chains of work.",
                            ),
                        ),
                    )
                    return
                }

                val existingPeriodicWork = existing.firstOrNull()

                // With no existing work there is nothing to update, so the supplied operation runs
                // instead and no outcome is dispatched here.
                if (existingPeriodicWork == null) {
                    operation.invoke()
                    return
                }

                val existingWorkId = existingPeriodicWork.id
                // The name lookup returned an id, but its full spec may still be missing, and that
                // case is reported with the id in the message.
                val oldWorkSpec = systemIdDao.getWorkSpec(existingWorkId)
                if (oldWorkSpec == null) {
                    callback.dispatchEvent(
                        WorkFailure(
                            IllegalStateException(
                                "WorkSpec with " + existingWorkId + ", that matches a name \"" +
                                    "push_refresh_periodic" + "\", wasn't found",
                            ),
                        ),
                    )
                    return
                }

                // The stored spec must be periodic, because the update keeps the worker's type.
                if (!oldWorkSpec.isPeriodic()) {
                    callback.dispatchEvent(
                        WorkFailure(
                            UnsupportedOperationException(
                                "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.",
                            ),
                        ),
                    )
                    return
                }

                // A stored state of 6 deletes the old spec and runs the operation in its place.
                // Any other state updates the spec in place.
                if (existingPeriodicWork.state == 6) {
                    systemIdDao.delete(existingWorkId)
                    operation.invoke()
                } else {
                    val id = existingPeriodicWork.id
                    // The request's spec is copied onto the existing id, so the updated work keeps
                    // its identifier.
                    val newWorkSpec = WorkSpec.copyWith(
                        request.workSpec,
                        id,
                        0,
                        null,
                        null,
                        0,
                        0L,
                        0,
                        0,
                        0L,
                        0,
                        8388606,
                    )
                    // Any Throwable from the update, errors included, becomes a failure event, so
                    // success is dispatched only when the update returns normally.
                    try {
                        PeriodicUpdater.update(
                            presenter.processor,
                            db,
                            presenter.configuration,
                            presenter.schedulers,
                            newWorkSpec,
                            request.flags,
                        )
                        callback.dispatchEvent(WorkOutcome.SUCCESS)
                    } catch (e: Throwable) {
                        callback.dispatchEvent(WorkFailure(e))
                    }
                }
            }
            2 -> {
                val view = holder as TextureViewImpl
                Logger.d("TextureViewImpl", "Safe to release surface.")

                // A pending releasable handle is released and cleared before the surface itself is
                // released.
                val requestCancellationWrapper = view.releasable
                if (requestCancellationWrapper != null) {
                    requestCancellationWrapper.release()
                    view.releasable = null
                }
                (context as Surface).release()
                // The fields are cleared only while they still hold, by identity, the objects
                // captured with this task. A newer future or request set in the meantime is kept.
                if (view.releaseFuture === data) {
                    view.releaseFuture = null
                }
                if (view.surfaceRequest === extra) {
                    view.surfaceRequest = null
                }
            }
            3 -> {
                val transportContext = context as TransportContext
                val backendName = transportContext.backendName
                val callback = data as ScheduleCallback
                val event = extra as TransportEvent
                val scheduler = holder as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is found by the context's name. A missing backend is logged and
                    // reported as an IllegalArgumentException, and nothing is stored.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event, and a case-10 ReleasableHandle then
                        // runs through the scheduler's guard. A null passed to onSchedule signals
                        // success.
                        val decoratedEvent = (backend as EventDecorator).decorate(event)
                        val guard = scheduler.guard
                        val task = ReleasableHandle(scheduler, transportContext, decoratedEvent, 10)
                        (guard as EventStore).runGuarded(task)
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookup, the decoration or the guarded run is logged
                    // by its message and handed to the callback.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            4 -> {
                val lifecycle = holder as Lifecycle?
                val msg = context as IOnDoneCallback
                val requestTypeKey = data as String
                val payload = extra as androidx.car.app.utils.RemoteUtils.HostCall
                // The call is dispatched only when a lifecycle exists and is at least CREATED.
                // Otherwise a failure naming the call is sent to the host.
                if (lifecycle != null &&
                    (lifecycle as LifecycleRegistry).currentState >= Lifecycle.State.CREATED
                ) {
                    androidx.car.app.utils.RemoteUtils.dispatchCallFromHost(msg, requestTypeKey, payload)
                } else {
                    val exception = IllegalStateException(
                        "Lifecycle is not at least created when dispatching " + payload
                    )
                    androidx.car.app.utils.RemoteUtils.sendFailureResponseToHost(msg, requestTypeKey, exception)
                }
            }
            5 -> {
                UserMetadata.c(
                    context as UserMetadata,
                    data as String,
                    extra as Map<String, String>,
                    holder as List<Nothing>,
                )
            }
            6 -> {
                // Cases 6 to 8 each pass one capture event, unchanged, to the listener held in the
                // callback holder.
                val callback = holder as CaptureCallbackHolder
                val session = context as CameraCaptureSession
                val request = data as CaptureRequest
                val result = extra as TotalCaptureResult
                val listener = callback.callback as CameraCaptureSession.CaptureCallback
                listener.onCaptureCompleted(session, request, result)
            }
            7 -> {
                val callback = holder as CaptureCallbackHolder
                val listener2 = callback.callback as CameraCaptureSession.CaptureCallback
                val sessionDefault = context as CameraCaptureSession
                val request = data as CaptureRequest
                val partialResult = extra as CaptureResult
                listener2.onCaptureProgressed(sessionDefault, request, partialResult)
            }
            8 -> {
                val callback = holder as CaptureCallbackHolder
                val listener2 = callback.callback as CameraCaptureSession.CaptureCallback
                val session = context as CameraCaptureSession
                val request = data as CaptureRequest
                val failure = extra as CaptureFailure
                listener2.onCaptureFailed(session, request, failure)
            }
            else -> {
                val track = holder as AudioTrack
                val inputSignalActionEventListener = context as MultiHandler?
                val listener = data as Handler
                val config = extra as TrackConfig
                // Flush and release sit in try, so the notification and the pool bookkeeping in
                // finally still run if either throws.
                try {
                    track.flush()
                    track.release()
                } finally {
                    // A CallbackRunnable of case 27 carrying the config is posted only when a
                    // listener was given and the handler's looper thread is still alive.
                    if (inputSignalActionEventListener != null && listener.looper.thread.isAlive) {
                        listener.post(CallbackRunnable(inputSignalActionEventListener, 27, config))
                    }
                    // The shared count is decremented under the pool lock. When it goes from 1 to
                    // 0 the thread pool is shut down and cleared.
                    synchronized(AudioTrackPool.lock) {
                        AudioTrackPool.refCount -= 1
                        val i = AudioTrackPool.refCount
                        if (i == 0) {
                            val executorService = AudioTrackPool.audioTrackThreadPool
                            executorService.shutdown()
                            AudioTrackPool.audioTrackThreadPool = null
                        }
                    }
                }
            }
        }
    }
}
