/*
 * Carries one deferred action that is later handed to an executor or handler and run there, with
 * the action picked by an integer code. The constructor stores the receiver, the code and one
 * argument, and run() casts the receiver and argument to the types that code expects and performs
 * the step. The codes cover camera surface lifecycle, GL texture wiring for preview and video,
 * push token and chat forwarding, dial tones, listener fan-out and future cancellation. The task
 * holds no state of its own, so all shared state lives in the receiver objects and any ordering
 * between tasks comes from the thread that runs them.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.media.ToneGenerator
import android.util.Log
import android.view.Surface
import app.audio.TonePlayer
import app.bitmap.BitmapTarget
import app.bitmap.GlidePictureDownloader
import util.StringFormatter
import app.callflow.SessionRefCounter
import app.camera.analysis.SurfaceRequest
import app.camera.analysis.SurfaceRequestResult
import app.camera.session.CallManager
import app.chat.TextureSurfaceHolder
import app.desktop.AppLog
import app.desktop.DialpadDigit
import app.desktop.LogLevel
import app.di.ScopedProvider
import app.dispatch2.ConfigRequest
import app.dispatch2.MultiTaskRunner
import app.dispatch2.StreamHandler
import app.dispatch3.DispatchHolder
import app.dispatch3.PipelineStep
import app.dispatch3.WorkTagged
import app.effects.FrameCallback
import app.futures.CancellableTask
import app.futures.CancelledState
import app.futures.FutureResult
import app.gl.GlUtils
import app.listeners.FrameListener
import app.listeners.PreviewOutput
import app.listeners.SurfaceProvider
import app.media.RequestDispatcher
import app.notifications.ChatMessage as ChatMessage2
import app.notify.ListenerNotifier
import app.pool.Consumer2
import app.push.PushNotifier
import app.push.PushService
import app.shared.formatErrorMessage
import app.storage.ConnectionState
import app.tasks.ConnectionTask
import app.tcx.dispatch.OutputConfig
import app.telephony.LineEventHandler
import app.dialog.NumberParser as Masking
import app.tokens.TokenRequestHandler
import app.ui.fragments.CaptureCallbackHolder as CallbackHolder
import app.ui.fragments.CameraHandle
import app.ui.fragments.CaptureLock
import app.ui.fragments.PreviewRequest
import app.upload.Listener
import app.upload.ListenerRegistry
import app.upload.PendingCallHandler
import app.upload.TokenRequest
import app.video.TextureFrameListener
import app.video.VideoPipeline
import app.viewfinder.ViewFinderState
import app.work.constraints2.ListenerCallback
import chat.ui.MediaConstants
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.syronor.Logger
import com.telvafen.syronor.push.FcmService
import com.telvafen.vce.Call
import com.telvafen.vce.TunnelState
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable that performs one of several deferred actions, selected by [type],
 * on [target] with [payload].
 */
class DelayedTask(val target: Any?, val type: Int, val payload: Any?) : Runnable {
    /**
     * Each branch casts target and payload to fixed types, so a code paired with the wrong objects
     * fails with ClassCastException at run time rather than when the task is built.
     */
    override fun run() {
        when (type) {
            0 -> {
                val surface = target as ApiClient
                val stackTrace = payload as String
                try {
                    // Blocks the running thread until the surface's termination future completes;
                    // only after that is the active count decremented, so the count never drops
                    // for a surface still in use.
                    surface.terminationFuture.get()
                    surface.logCounts(ApiClient.activeCount.decrementAndGet(), ApiClient.totalCount.get(), "Surface terminated")
                } catch (e1: Exception) {
                    // The stack trace in payload was captured when the task was created, which
                    // points the log at the code that set up this surface rather than at the
                    // executor thread.
                    androidx.camera.core.Logger.e("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    // closed and useCount are read under the surface's own lock so the message
                    // shows a consistent snapshot; the exception escapes run() to whatever
                    // executes this task.
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.closed, surface.useCount
                            ),
                            e1
                        )
                    }
                }
            }
            // MutableLiveData.setValue must be called on the main thread, so this code is only
            // valid when the task is posted there.
            1 -> ((target as PipelineStep)
                .primary as androidx.lifecycle.MutableLiveData<Any?>)
                .setValue(payload as ImageSaveTask)
            2 -> {
                val task = target as ImageSaveTask
                // A task that is no longer active drops the result silently instead of delivering
                // a handle nobody expects.
                if (task.active.get()) {
                    val result = payload as ImageSaveResult
                    val handle = result.handle
                    task.target.deliver(handle)
                }
            }
            3 -> (target as androidx.core.util.Consumer<Any?>)
                .accept(payload)
            4 -> (target as StreamHandler)
                .onStateChanged(
                    payload as ConnectionState
                )
            5 -> ((target as DispatchHolder)
                .secondary as RequestDispatcher)
                .listener.onOutputConfig(
                payload as OutputConfig
            )
            // The new output config is stored on the session before the event is sent, so
            // listeners handling the event read the updated config.
            6 -> {
                val step = target as PipelineStep
                val tag = MediaConstants.TAG
                val session = (step.secondary as CameraHandle).session
                val config = payload as OutputConfig
                session.outputConfig = config
                val request = PreviewRequest(config)
                session.listeners.sendEvent(25, request)
            }
            7 -> {
                val step = target as PipelineStep
                val lock = payload as CaptureLock
                // Acquire and release the lock before dispatching.
                synchronized(lock) {}
                val handle = step.secondary as CameraHandle
                val tag = MediaConstants.TAG
                val dispatcher = handle.session.eventDispatcher
                val event = dispatcher.createEvent(dispatcher.state.currentRequest as ConfigRequest)
                dispatcher.dispatch(event, 1020, CallbackHolder(event, lock, 8))
            }
            8 -> {
                val holder = target as TextureSurfaceHolder
                val previousTexture = holder.surfaceTexture
                val previousSurface = holder.surface
                val texture = payload as SurfaceTexture
                // A Surface is wrapped around the incoming texture once, and both are stored on
                // the holder before any listener is told about them.
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                // The list is a CopyOnWriteArrayList, so the loop walks a snapshot and tolerates
                // listeners being added or removed meanwhile.
                for (handle in holder.listeners as CopyOnWriteArrayList<CameraHandle>) {
                    handle.session.setOutputSurface(surface)
                }
                // The old texture and surface are released only after every session has switched
                // to the new surface, so no session is left pointing at a released one. On the
                // first call both are null and nothing is released.
                if (previousTexture != null) {
                    previousTexture.release()
                }
                if (previousSurface != null) {
                    previousSurface.release()
                }
            }
            9 -> {
                val output = target as PreviewOutput
                val renderConfig = output.renderConfig
                val provider = payload as SurfaceProvider
                // The surface is created with a callback bound to this output and the provider,
                // then added to the stream config and remembered per provider so it can be found
                // again by that provider.
                val surface = provider.createSurface(renderConfig, FrameCallback(output, 1, provider))
                output.streamConfig.addSurface(surface)
                output.surfaces.put(provider, surface)
            }
            10 -> {
                val output = target as PreviewOutput
                // Counts this opening before the GL checks, so a failed check still leaves the
                // count raised.
                output.openCount++
                val streamConfig = output.streamConfig
                // The texture must come from an initialized stream config and be created on its GL
                // thread; these checks guard both preconditions.
                GlUtils.checkState(streamConfig.initialized, true)
                GlUtils.checkThread(streamConfig.glThread)
                val textureId = streamConfig.textureId
                val texture = SurfaceTexture(textureId)
                val request = payload as SurfaceRequest
                val resolution = request.resolution
                // The buffer size follows the request's resolution, e.g. a 1280x720 request yields
                // 1280x720 buffers.
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val runner = MultiTaskRunner(output, 2, request)
                val renderConfig = output.renderConfig
                request.setListener(renderConfig, runner)
                request.provideSurface(surface, renderConfig, FrameListener(output, request, texture, surface))
                // The frame listener is attached last, after the surface has been provided to the
                // request.
                texture.setOnFrameAvailableListener(output, output.onFrameAvailable)
            }
            11 -> {
                val provider = target as SurfaceProvider
                ((payload as AtomicReference<*>).get() as Consumer2<Any?>)
                    .accept(SurfaceRequestResult(provider))
            }
            12 -> {
                val pipeline = target as VideoPipeline
                pipeline.frameCount++
                val request = payload as SurfaceRequest
                val videoConfig = pipeline.videoConfig
                GlUtils.checkState(videoConfig.initialized, true)
                GlUtils.checkThread(videoConfig.glThread)
                val fromCamera = request.fromCamera
                // A camera request renders into the camera texture id, any other into the video
                // texture id; the choice also decides below which field keeps the texture.
                val textureId = if (fromCamera) videoConfig.cameraTextureId else videoConfig.videoTextureId
                val texture = SurfaceTexture(textureId)
                val resolution = request.resolution
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val frameListener = TextureFrameListener(pipeline, texture, surface)
                request.provideSurface(surface, pipeline.renderConfig, frameListener)
                // Only the video texture gets a frame-available listener; the camera texture is
                // just stored.
                if (fromCamera) {
                    pipeline.cameraTexture = texture
                } else {
                    pipeline.videoTexture = texture
                    texture.setOnFrameAvailableListener(pipeline, pipeline.onFrameAvailable)
                }
            }
            13 -> {
                val pipeline = target as VideoPipeline
                val renderConfig = pipeline.renderConfig
                val provider = payload as SurfaceProvider
                val surface = provider.createSurface(renderConfig, FrameCallback(pipeline, 2, provider))
                pipeline.videoConfig.addSurface(surface)
                pipeline.surfaces.put(provider, surface)
            }
            14 -> {
                val tag = FcmService.TAG
                val service = target as FcmService
                val token = payload as String
                val notifier = service.tokenListener as PushNotifier
                val level = LogLevel.Info
                val logger = notifier.logger
                // The token is masked before logging, and the log line is built only when the
                // logger level is at or below Info; the token is published to subscribers either
                // way.
                if (logger.level <= level) {
                    val message = StringFormatter.concat("token is updated, new PUSH token=", Masking.mask(token))
                    logger.sink.log(level, PushNotifier.TAG, message)
                }
                notifier.tokenSubject.onNext(token)
            }
            15 -> {
                val service = target as PushService
                val chatMessage = payload as ChatMessage2
                service.notificationManager.chatsSubject.onNext(chatMessage)
            }
            16 -> {
                val registry = target as ListenerRegistry
                val event = payload as WorkTagged
                // Listeners are called while holding the registry lock, so registration changes
                // wait until every listener has seen the event.
                synchronized(registry.lock) {
                    for (listener in (registry.listeners as ArrayList<Listener>)) {
                        listener.onEvent(event, false)
                    }
                }
            }
            17 -> {
                val handler = target as PendingCallHandler
                val future: CancellableTask = payload as FutureResult
                // Passes cancellation forward: once the handler's result future is cancelled, the
                // given future is cancelled with interruption; otherwise it is left running.
                if (handler.resultFuture.kind is CancelledState) {
                    future.cancel(true)
                }
            }
            18 -> {
                val player = target as TonePlayer
                val ch = (payload as DialpadDigit).symbol
                try {
                    // Once the player is released no tone is started, and the branch ends without
                    // error.
                    if (!player.released) {
                        val isDigit = Character.isDigit(ch)
                        // Tone values follow ToneGenerator's DTMF constants: digits map to 0–9,
                        // '#' to 11, and every other symbol keeps 10, the star tone. For example
                        // '7' gives 7, '#' gives 11, '*' gives 10.
                        var tone = 10
                        if (isDigit) {
                            tone = Character.digit(ch, 10)
                            require(tone >= 0) { "Char $ch is not a decimal digit" }
                        } else if (ch == '#') {
                            tone = 11
                        }
                        (player.tone.value as ToneGenerator).startTone(tone)
                    }
                } catch (e1: Exception) {
                    val logger = AppLog.logger
                    val level = LogLevel.Error
                    // This is a global gate ahead of the per-logger level check; with no logger
                    // set, output falls back to android.util.Log at Log.ERROR.
                    if (AppLog.logLevel <= level) {
                        val activeLogger = AppLog.logger
                        val tag = TonePlayer.TAG
                        if (activeLogger != null) {
                            if (activeLogger.level <= level) {
                                val message = formatErrorMessage(e1, "Cannot start tone play", false)
                                activeLogger.sink.log(level, tag, message)
                            }
                        } else {
                            Log.println(Log.ERROR, tag, formatErrorMessage(e1, "Cannot start tone play", false))
                        }
                    }
                }
            }
            // Hands the token request to the work processor with a fixed argument of 3.
            19 -> ((target as TokenRequestHandler).workProcessor as PipelineStep)
                .startWork(
                payload as TokenRequest,
                3
            )
            20 -> ((target as androidx.camera.view.b_2).i.l0)
                .e(payload as SurfaceRequest)
            21 -> {
                val state = target as ViewFinderState
                val request = state.surfaceRequest
                // The request is cleared only when it is the same instance as the payload, so a
                // late task for an older request cannot drop a newer one; the active session is
                // closed in either case.
                if (request != null && request === payload as SurfaceRequest) {
                    state.surfaceRequest = null
                    state.requestHandle = null
                }
                val session = state.activeSession
                if (session != null) {
                    session.close()
                    state.activeSession = null
                }
            }
            22 -> {
                val manager = target as CallManager
                val callId = payload as String
                // remove returns false for an unknown or already removed id, so onExecute runs at
                // most once per id added to the set; the debug log records the outcome both ways.
                val removed = (manager.pendingCallIds as LinkedHashSet<String>).remove(callId)
                val level = LogLevel.Debug
                val logger = manager.logger as Logger
                if (logger.level <= level) {
                    logger.sink.log(level, manager.tag as String, "execute ok=$removed, [$callId]")
                }
                if (removed) {
                    (manager.onExecute as Function1<String, *>).invoke(callId)
                }
            }
            23 -> {
                val listeners = target as List<ListenerCallback>
                val notifier = payload as ListenerNotifier
                // Every callback receives the notifier's current state, read as each callback is
                // called rather than once before the loop.
                for (callback in listeners) {
                    callback.onStateChanged(notifier.state)
                }
            }
            // Codes 24, 25 and 26 call the same handler, and the payload's cast type picks which
            // invoke overload runs.
            24 -> (target as LineEventHandler)
                .invoke(payload as Call)
            25 -> (target as LineEventHandler)
                .invoke(payload as String)
            26 -> (target as LineEventHandler)
                .invoke(payload as TunnelState)
            27 -> {
                val downloader = target as GlidePictureDownloader
                val bitmapTarget = payload as BitmapTarget
                val context = downloader.context
                // Clears the bitmap target through the Glide request manager for the downloader's
                // context, which cancels its pending load and frees its resources.
                com.bumptech.glide.Glide.get(context).requestManagerRetriever.get(context).clear(bitmapTarget)
            }
            28 -> {
                val worker = target as MyPhoneWorker
                val jobTag = payload as String
                ((worker.mfConnectionControl as ScopedProvider).get() as SessionRefCounter)
                    .release(jobTag)
            }
            else -> {
                // Any code outside 0–28, such as 29 or -1, lands here. The supplier runs only
                // while the task's future is not cancelled; otherwise the result future is
                // cancelled too, so waiters never block on a value that will not come.
                val task = target as ConnectionTask
                val result = payload as FutureResult
                if (task.future.kind !is CancelledState) {
                    result.set(task.supplier.get())
                } else {
                    result.cancel(true)
                }
            }
        }
    }
}
