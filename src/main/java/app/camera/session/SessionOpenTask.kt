/*
 * Takes four untyped constructor values and casts them to different types in each interface
 * method, so the constructor's argument order has to match the method that will be used. create
 * turns a group of formats into a list of entries and flags the ones that fill a viewport without
 * being larger than needed. start launches one call coroutine on a telecom connection and
 * registers a callback with the state holder. apply records a capture session as opening and
 * builds a second instance laid out as (session, surfaces, handler, config). That instance's
 * attachCompleter then takes the surfaces, stores the completer and asks for the capture session.
 */
package app.camera.session

import android.graphics.Point
import android.hardware.camera2.CameraDevice
import android.net.Uri
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.account.CancelAction
import app.call4.CaptureSessionImpl
import app.callbacks.Callback
import app.calls.CallActionRunner
import app.calls.CallStateHolder
import app.camera.compat.CaptureSessionConfig
import app.collections.NoCue
import app.collections.Result
import app.common.CancelledCallSuspendLambda
import app.tcx.dispatch.ChainedHandler
import app.concurrent.ListenableFuture
import app.coroutines.BuildersKt
import app.dispatch.ApiClient
import app.executors.ExecutorProvider
import app.futures.AsyncTransform
import app.futures.FutureListener
import app.futures.Futures
import app.futures.ImmediateFuture
import app.call.CallDirection
import app.shared.FutureAdapter
import app.shared.Preconditions
import app.syronor.misc.MultiHandler
import app.syronor.misc.SessionCreator
import app.state.BooleanStateHolder
import app.subscriptions.Subscription
import app.ui.DialogContent
import chat.ui.MediaConstants
import telecom.CallAnswerCoroutine
import telecom.CoreTelecomConnection
import telecom.CreateConnectionLogMessage
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class SessionOpenTask(val owner: Any?, val device: Any?, val handler: Any?, val extra: Any?) :
    ScheduleArgs, DialogContent, CallbackToFutureAdapter.Resolver<Any?>, AsyncTransform {

    override fun create(index: Int, group: CancelledCallSuspendLambda, flags: IntArray): NoCue {
        // handler is read as an IntArray indexed by the group index, and extra as an optional
        // viewport size that replaces the listener's viewport.
        val value = (handler as IntArray)[index]
        val listener = owner as EngineListener
        val point = extra as Point?
        val x: Int
        val y: Int
        if (point != null) {
            x = point.x
            y = point.y
        } else {
            x = listener.viewportWidth
            y = listener.viewportHeight
        }
        val flag = listener.viewportOrientationMayChange
        // smallest pixel count among the formats that still fill the viewport
        val minArea =
            if (x != Int.Companion.MAX_VALUE && y != Int.Companion.MAX_VALUE) {
                var best = Int.Companion.MAX_VALUE
                for (i5 in 0 until group.length) {
                    val format = group.formats[i5]
                    val u = format.width
                    if (u <= 0) continue
                    val v = format.height
                    if (v <= 0) continue

                    val w: Int
                    val hh: Int
                    // When the orientation may change and the format's landscape or portrait shape
                    // differs from the viewport's, the viewport sides are swapped before fitting.
                    if (flag && u > v != x > y) {
                        w = y
                        hh = x
                    } else {
                        w = x
                        hh = y
                    }
                    // point is the largest rectangle with the format's aspect ratio that fits the
                    // viewport. For a 1920x1080 viewport and a 3840x2160 format, i8 and i9 are
                    // both 4,147,200, so point is (1920, 1080).
                    val i8 = u * hh
                    val i9 = v * w
                    val point: Point = if (i8 >= i9) {
                        Point(w, MediaConstants.ceilDivide(i9, u))
                    } else {
                        Point(MediaConstants.ceilDivide(i8, v), hh)
                    }

                    // A format counts only if it is at least 98% of point on both sides. For
                    // example, 1280x720 fails because 1280 < 1881, while 3840x2160 passes and
                    // makes best 8,294,400.
                    val areaBig = u * v
                    if (
                        u >= (point.x * 0.98f).toInt() &&
                        v >= (point.y * 0.98f).toInt() &&
                        areaBig < best
                    ) {
                        best = areaBig
                    }
                }
                best
            } else {
                Int.Companion.MAX_VALUE
            }

        // Every format gets an entry. Formats are flagged when no viewport or fitting format
        // exists, or when their area is no larger than minArea. A width or height of -1 clears the
        // flag unless minArea is MAX_VALUE.
        val adapter = Result.builder()
        for (i5 in 0 until group.length) {
            val format = group.formats[i5]
            var area: Int

            val u = format.width
            if (u == -1 || format.height == -1) {
                area = -1
            } else {
                val v = format.height
                area = u * v
            }

            adapter.add(
                CallBadgeInfo(
                    index,
                    group,
                    i5,
                    listener,
                    flags[i5],
                    device as String?,
                    value,
                    minArea == Int.Companion.MAX_VALUE || (area != -1 && area <= minArea),
                ),
            )
        }
        return adapter.build()
    }

    override fun start(stateHolder: BooleanStateHolder) {
        val connection = owner as CoreTelecomConnection
        val name = device as String
        val uri = handler as Uri?
        val actionRunner = extra as CallActionRunner
        // The stored job doubles as a once-only guard, so a second start on the same connection
        // throws before anything is launched.
        val jobRef: AtomicReference<Any?> = connection.job
        if (jobRef.get() != null) {
            val tag = CoreTelecomConnection.Companion.LOG_TAG
            connection.asserts.error(tag, "Attempted to initialize twice")
            throw IllegalStateException("Attempted to initialize twice")
        }
        connection.logInfo(CreateConnectionLogMessage(connection, 0))
        val direction = CallDirection.Incoming
        // Mode 1 is used for incoming connections and mode 2 for every other direction.
        val mode = if (connection.direction == direction) 1 else 2
        val stateHolderCall = CallStateHolder(name, uri, mode)
        val call = CallAnswerCoroutine(connection, actionRunner, stateHolderCall, stateHolder, null)
        // The launched job is stored so the guard above sees it. The callback is registered on the
        // state holder only after launch.
        jobRef.set(BuildersKt.launch(connection.scope, null, call, 3))
        val cancelAction = CancelAction(2, connection)
        Subscription.register(stateHolder, Callback(cancelAction))
    }

    @Throws(CameraAccessExceptionCompat::class, SurfaceClosedException::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val captureSession = owner as CaptureSessionImpl
        val pending = device as List<*>
        val multiHandler = handler as MultiHandler
        val config = extra as CaptureSessionConfig
        // The inner block uses the same lock as the outer one. Both locks come from one thread, so
        // the second acquisition does not block.
        synchronized(captureSession.lock) {
            synchronized(captureSession.lock) {
                // Surfaces held from an earlier open have their use count released before the new
                // list takes their place.
                val provided = captureSession.heldSurfaces
                if (provided != null) {
                    for (i in provided) {
                        i.decrementUseCount()
                    }
                    captureSession.heldSurfaces = null
                }
            }

            if (!pending.isEmpty()) {
                var opened = 0
                try {
                    // opened counts successful increments. If the third surface throws, opened is
                    // 2, so indexes 1 and 0 are decremented and the third is not.
                    while (opened < pending.size) {
                        val dsCandidate = pending[opened]
                        val ds = dsCandidate as ApiClient
                        ds.incrementUseCount()
                        opened++
                    }
                } catch (e1: SurfaceClosedException) {
                    // release the surfaces acquired so far before rethrowing
                    (opened - 1).downTo(0).forEach { idx ->
                        val prev = pending[idx]
                        val dsToClose = prev as ApiClient
                        dsToClose.decrementUseCount()
                    }
                    throw e1
                }
            }
            // Surfaces are stored only after all increments succeed. On the error path
            // heldSurfaces stays null.
            captureSession.heldSurfaces = pending
            // A completer may be stored only once per session, so a second attachCompleter on the
            // same session is rejected before createCaptureSession runs.
            Preconditions.checkState(
                captureSession.openCompleter == null,
                "The openCaptureSessionCompleter can only set once!",
            )
            captureSession.openCompleter = completer
            (multiHandler.value as SessionCreator).createCaptureSession(config)
            // The returned string is the Resolver tag that names this future.
            return "openCaptureSession[session=$captureSession]"
        }
    }

    override fun apply(input: Any?): ListenableFuture<Void> {
        val captureSession = owner as CaptureSessionImpl
        val cameraDevice = device as CameraDevice
        val config = handler as CaptureSessionConfig
        val list = extra as List<*>
        val surfaces = input as List<*>
        // When the quirk is on, every session the repository returns is force-closed before this
        // one starts opening.
        if (captureSession.closeQuirk.enabled) {
            for (other in captureSession.repository.collectSessions()) {
                other.forceClose()
            }
        }
        captureSession.debugLog("start openCaptureSession")
        synchronized(captureSession.lock) {
            // A disabled opener returns an already-failed future with a CancellationException. In
            // that case the session is not added to openingSessions.
            if (captureSession.openerDisabled) {
                val e1 = CancellationException("Opener is disabled")
                return ImmediateFuture(1, e1)
            }
            val matcher = captureSession.repository
            // The set is changed under the repository's own lock, which is taken inside the
            // session lock.
            synchronized(matcher.lock) {
                (matcher.openingSessions as LinkedHashSet<CaptureSessionImpl>).add(captureSession)
            }
            val callbackHandler = captureSession.compatHandler
            val multiHandler = MultiHandler(cameraDevice, callbackHandler)
            // The arguments are laid out as owner=session, device=surface list,
            // handler=MultiHandler and extra=config, matching the casts in attachCompleter.
            val future = FutureAdapter.getFuture(SessionOpenTask(captureSession, list, multiHandler, config))
            captureSession.openFuture = future
            val chainedHandler = ChainedHandler(25, captureSession)
            val executor = ExecutorProvider.direct()
            // The listener runs on a direct executor, so it runs on whichever thread completes the
            // future.
            future.addListener(FutureListener(future, 0, chainedHandler), executor)
            // The returned value wraps openFuture rather than being the future itself.
            return Futures.wrap(captureSession.openFuture)
        }
    }
}
