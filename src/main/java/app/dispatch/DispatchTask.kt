/*
 * Packs a deferred action into one Runnable made of three untyped slots and an integer kind, and
 * run() switches on kind and casts each slot to what that branch needs. The kinds are unrelated to
 * one another: they serve LiveData observers, surface requests for two processor types, work
 * completion, a SurfaceView preview, emoji font loading, car host calls, view transitions and
 * fragment operations, camera session callbacks, playback period tracking and surface syncing. The
 * caller must put objects into first, second and third in the order the chosen branch reads them.
 * A mismatch only shows up as a ClassCastException when run() executes.
 */
package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.util.Size
import android.view.AttachedSurfaceControl
import android.view.Surface
import android.view.SurfaceControl
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.window.SurfaceSyncGroup

import androidx.camera.core.Logger
import androidx.camera.core.SurfaceRequest
import androidx.car.app.IOnDoneCallback
import androidx.car.app.serialization.BundlerException
import androidx.car.app.utils.RemoteUtils
import androidx.car.app.utils.RemoteUtils.HostCall
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.Fragment
import androidx.fragment.app.d_2
import androidx.fragment.app.n_2
import androidx.fragment.app.FragmentTransition
import androidx.fragment.app.FragmentTransitionImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import activity.PendingAction
import analytics.AnalyticsHub
import callbacks.SimpleCallback
import camera.CaptureCallbackHolder
import capture.DefaultProcessor
import capture.ListenerEntry
import checks.StateChecks
import collect.FrozenList
import collect.FrozenListBuilder
import compat.SurfaceControlCompat
import androidx.work.impl.utils.futures.SettableFuture
import core.CameraSessionHost
import core.PeriodQueueTracker
import emoji.EmojiInitTask
import fontloading.FontLoader
import fontloading.LoadCallback
import media.SurfaceSyncHelper
import androidx.media3.exoplayer.source.MediaLoadData
import mediasource.PeriodId
import monitoring.RequestMonitor
import platform.SyncGroups
import playback.EventForwarder
import playback.PlayerImpl
import preview.SurfaceViewPreview
import processing.DualProcessor
import scheduling.CompletionListener
import scheduling.WorkProcessor
import scheduling.WorkerRunner
import surface.PreviewSurfaceRequest
import app.shared.FontConfigs
import app.shared.LoaderCallback
import app.shared.WorkSpecIds
import work.ListenerRegistry
import work.StatusHolder

/**
 * All three slots are nullable Any, and only kind decides how they are read. Kinds without a
 * branch of their own, 19 and above or negative, fall through to the request-monitor case at the
 * end.
 */
@Suppress("UNCHECKED_CAST")
class DispatchTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Fixes kind 2, so run() attaches the request to the DefaultProcessor's renderer and settles
     * the completer.
     */
    constructor(
        processor: DefaultProcessor,
        request: SurfaceRequest,
        completer: Completer<Any?>
    ) : this(processor, request, completer, 2)

    /**
     * Same as the constructor above, but for a DualProcessor, with kind 4.
     */
    constructor(
        processor: DualProcessor,
        request: SurfaceRequest,
        completer: Completer<Any?>
    ) : this(processor, request, completer, 4)

    /**
     * Each call runs exactly one branch. Exceptions that a branch does not catch propagate to
     * whatever thread or executor runs the task.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Swaps observers: the old one in second, if any, is removed before third is
                // registered, so the LiveData never holds both. LiveData requires observeForever
                // and removeObserver to be called on the main thread.
                val data: LiveData<Any?> = (first as StatusHolder).liveData as MutableLiveData<Any?>
                val existingObserver = second as Observer<Any?>?
                if (existingObserver != null) {
                    data.removeObserver(existingObserver)
                }
                // observeForever ties the observer to no lifecycle, so it stays registered until a
                // later swap or an explicit removal.
                data.observeForever(third as Observer<Any?>)
            }
            1 -> {
                // Picks one of two continuations. Second runs if the processor is already
                // released, third otherwise, and exactly one of them runs.
                val processor = first as DefaultProcessor
                if (processor.isReleased) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            2 -> {
                val request = second as SurfaceRequest
                val completer = third as Completer<Any?>
                val processor = first as DefaultProcessor
                // Only a RuntimeException is routed into the completer. Anything else thrown by
                // attachInput escapes run() and leaves the completer pending.
                try {
                    processor.renderer.attachInput(request)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            3 -> {
                val registry = first as ListenerRegistry
                registry.notifyListener(second as ListenerEntry, third as Map.Entry<*, *>)
            }
            4 -> {
                val request = second as SurfaceRequest
                val completer = third as Completer<Any?>
                val processor = first as DualProcessor
                try {
                    // Mirrors kind 2 for a DualProcessor, with the same error routing.
                    processor.renderer.attachInput(request)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }
            5 -> {
                val processor = first as DualProcessor
                // Same choice as kind 1, read from the DualProcessor's released flag.
                if (processor.released) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
            }
            6 -> {
                val processor = first as WorkProcessor
                val future = second as SettableFuture<*>
                val runner = third as WorkerRunner
                // A failed or interrupted future leaves the work marked for rescheduling
                var reschedule = true
                try {
                    // get() blocks this thread until the future completes, and a true result asks
                    // for rescheduling.
                    reschedule = future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }

                // Runner removal and listener calls happen under the processor's lock, so
                // listeners run after the runner is already gone from the processor.
                synchronized(processor.lock) {
                    val generationalId = WorkSpecIds.generationalId(runner.workSpec)
                    val workSpecId = generationalId.workSpecId
                    // Identity check: if a newer runner was registered under the same id since
                    // this one started, it is left in place. Only this runner is removed.
                    if (processor.getRunner(workSpecId) === runner) {
                        processor.removeRunner(workSpecId)
                    }
                    androidx.work.Logger.get().debug(
                        WorkProcessor.TAG,
                        WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )

                    // Listeners are called while the lock is still held, in list order, each with
                    // the same id and flag.
                    for (listener in processor.executionListeners as ArrayList<CompletionListener>) {
                        listener.onExecuted(generationalId, reschedule)
                    }
                }
            }
            7 -> {
                val callback = (first as SurfaceViewPreview).surfaceCallback
                // Any earlier pending request is cancelled before this one is handled.
                callback.cancelPrevious()
                val ignoreRequest = callback.ignoreNextRequest
                val request = second as PreviewSurfaceRequest
                // ignoreNextRequest is one-shot. It is cleared here, and the request is answered
                // without a surface and its completer is completed with null.
                if (ignoreRequest) {
                    callback.ignoreNextRequest = false
                    request.willNotProvideSurface()
                    request.completer.set(null)
                } else {
                    callback.currentRequest = request
                    callback.surfaceListener = third as SurfaceReleaseListener
                    val size: Size = request.resolution
                    callback.currentSize = size
                    callback.surfaceConfirmed = false

                    // If the request cannot be completed right away, the holder is given the
                    // requested resolution, for example 1280x720, so that the SurfaceView's
                    // surface is sized to match.
                    if (!callback.tryToComplete()) {
                        Logger.d(
                            "SurfaceViewImpl",
                            "Wait for new Surface creation."
                        )
                        callback.owner.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            8 -> {
                val task = first as EmojiInitTask
                val emojiCallback = second as LoaderCallback
                val threadPool = third as ThreadPoolExecutor
                try {
                    // A missing font provider throws here and lands in the catch below, like any
                    // other failure.
                    val fontConfig = FontConfigs.create(task.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = fontConfig.loader as FontLoader
                    // The pool is assigned to the loader under the loader's own lock, and this
                    // happens before load is called.
                    synchronized(loader.lock) {
                        loader.executor = threadPool
                    }
                    fontConfig.loader.load(LoadCallback(emojiCallback, threadPool))
                } catch (e: Throwable) {
                    // Any failure, including the cast to FontLoader or a throw from load, is
                    // reported to the callback. The pool is then shut down, so it accepts no
                    // further tasks.
                    emojiCallback.onFailed(e)
                    threadPool.shutdown()
                }
            }
            9 -> {
                val call = second as HostCall
                val lifecycle = first as Lifecycle?
                try {
                    // Lifecycle.State is ordered DESTROYED, INITIALIZED, CREATED, STARTED,
                    // RESUMED, so the call is dispatched only in CREATED, STARTED or RESUMED. A
                    // null lifecycle or an earlier state only logs a warning, and the call is
                    // dropped.
                    if (lifecycle != null && (lifecycle as LifecycleRegistry)
                            .currentState
                            .compareTo(Lifecycle.State.CREATED) >= 0
                    ) {
                        call.dispatch()
                    } else {
                        Log.w(
                            "CarApp.Dispatch",
                            "Lifecycle is not at least created when dispatching $call"
                        )
                    }
                } catch (e: BundlerException) {
                    // Third is read only here, as the label for a serialization failure.
                    Log.e(
                        "CarApp.Dispatch",
                        "Serialization failure in " + (third as String),
                        e
                    )
                }
            }
            10 -> {
                val callback = first as IOnDoneCallback
                val requestId = second as String
                val call = third as HostCall
                // The try covers both the dispatch and the success send, so a throw from either
                // one reports failure to the host for this requestId.
                try {
                    RemoteUtils.sendSuccessResponseToHost(
                        callback,
                        requestId,
                        call.dispatch()
                    )
                } catch (e: RuntimeException) {
                    // A RuntimeException is reported to the host and then rethrown wrapped, so it
                    // still fails this run. A BundlerException is only reported.
                    RemoteUtils.sendFailureResponseToHost(callback, requestId, e)
                    throw RuntimeException(e)
                } catch (e: BundlerException) {
                    RemoteUtils.sendFailureResponseToHost(callback, requestId, e)
                }
            }
            11 -> {
                val container = first as ViewGroup
                val controller = third as d_2
                // endViewTransition ends the transition begun for this view with
                // startViewTransition, which lets the container finish removing it. This happens
                // before the controller call that follows.
                container.endViewTransition(second as View)
                controller.c.a.c(controller)
            }
            12 -> {
                val host = third as n_2
                val firstFragment: Fragment = (first as SpecialEffectsController.Operation).fragment
                val secondFragment: Fragment = (second as SpecialEffectsController.Operation).fragment
                val transitionImpl: FragmentTransitionImpl = FragmentTransition.PLATFORM_IMPL
                if (host.o) {
                    secondFragment.getEnterTransitionCallback()
                } else {
                    firstFragment.getEnterTransitionCallback()
                }
            }
            13 -> {
                CrashlyticsCore.i(
                    first as CrashlyticsCore,
                    second as Throwable,
                    third as Map<String, String>
                )
            }
            14 -> {
                val registry = (first as CameraSessionHost).callbackRegistry
                val callbacks = registry.callbacks as HashSet<SessionCallback>
                val callback = third as SessionCallback
                // HashSet.add ignores a callback that is already present, while ArrayMap.put
                // replaces its executor. Registering the same callback twice therefore keeps one
                // entry with the latest executor.
                callbacks.add(callback)
                (registry.executors as ArrayMap<SessionCallback, Executor>).put(callback, second as Executor)
            }
            15 -> {
                val playerImpl = first as PlayerImpl
                // The builder is turned into a list and stored as an immutable copy. With an empty
                // list, the playing and reading periods keep their previous values.
                val periods = (second as FrozenListBuilder).build()
                val analytics = playerImpl.analytics
                // Both the player and the queue tracker must already be set, because !! throws
                // NullPointerException otherwise.
                val player = analytics.player!!
                val tracker = analytics.queueTracker!!
                tracker.mediaPeriodQueue = FrozenList.copyOf(periods)
                if (!periods.isEmpty()) {
                    // The head of the list becomes the playing period, while the reading period
                    // comes from third rather than from the list.
                    tracker.playingPeriod = periods[0] as PeriodId
                    tracker.readingPeriod = third as PeriodId
                }
                // A current period is derived only when none is known yet; an existing one is kept
                // across updates.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(
                        player,
                        tracker.mediaPeriodQueue,
                        tracker.playingPeriod,
                        tracker.period
                    )
                }
                // Timelines are refreshed from the player's current timeline in every case,
                // including after an empty update.
                tracker.updateTimelines(player.currentTimeline())
            }
            16 -> {
                val hub = (first as EventForwarder).owner.listener as AnalyticsHub
                val pair = second as Pair<*, *>
                // Second carries an Int and a PeriodId. Both are unpacked from the Pair and passed
                // on together with the load data from third.
                hub.onMediaEvent(pair.first as Int, pair.second as PeriodId, third as MediaLoadData)
            }
            17 -> {
                val helper = first as SurfaceSyncHelper
                val rootSurfaceControl: AttachedSurfaceControl? = (second as SurfaceView).rootSurfaceControl
                // With no root surface control, for example when the view is not attached to a
                // window, nothing happens, and the pending action does not run either.
                if (rootSurfaceControl != null) {
                    // The group is stored on the helper before the root is added and the pending
                    // action runs. The empty transaction is applied on the draw after that action.
                    val group: SurfaceSyncGroup = SyncGroups.create()
                    helper.syncGroup = group
                    StateChecks.checkState(group.add(rootSurfaceControl, SimpleCallback(2)))
                    (third as PendingAction).run()
                    SurfaceControlCompat.applyOnDraw(rootSurfaceControl, SurfaceControl.Transaction())
                }
            }
            18 -> {
                val callbackHolder = first as CaptureCallbackHolder
                val captureSession = second as CameraCaptureSession
                val surface = third as Surface
                callbackHolder.callback.onSurfacePrepared(captureSession, surface)
            }
            else -> {
                // Every kind without its own branch ends here. The listener in second is logged,
                // and third is removed from the pending list; remove drops only its first
                // occurrence and does nothing if it is absent.
                val requestMonitor = first as RequestMonitor
                Log.d("RequestMonitor",
                    "RequestListener " + second + " done " + requestMonitor)
                (requestMonitor.pendingRequests as MutableList<Any?>).remove(third)
            }
        }
    }
}
