package base

import android.util.Size
import android.view.Surface
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import androidx.camera.core.DynamicRange

/*
 * Stand-ins for CameraX's session configuration pieces (androidx.camera.core.impl.SessionConfig,
 * its Builder, CaptureConfig, DeferrableSurface, ImmediateSurface and the session error listener;
 * CameraX is not served here): what a capture session is set up with.
 */

/** A surface a session draws into; [terminationFuture] completes once it is closed. */
abstract class DeferredSurface {
    private val termination: SettableFuture<Void?> = SettableFuture.create()

    @JvmField
    val terminationFuture: ListenableFuture<Void?> = termination

    abstract fun surface(): Surface

    /** Ends the surface: its termination future completes. */
    open fun close() {
        termination.set(null)
    }
}

/** A surface that is ready at once (ImmediateSurface). */
class ReadySurface(private val surface: Surface) : DeferredSurface() {
    override fun surface(): Surface = surface
}

/** The capture requests' settings (CaptureConfig): [templateType] is a CameraDevice template. */
class CaptureConfig {
    @JvmField
    var templateType: Int = -1
}

/** Told when a session built from a config fails. */
fun interface SessionErrorListener {
    fun onError(config: CaptureSessionConfig, error: Int)
}

/** A session's error listener picked by [kind]; [owner] is whom it reports for. */
class SessionErrorHandler(@JvmField val kind: Int, @JvmField val owner: Any?) : SessionErrorListener {
    /** The last error reported, -1 while none. */
    @Volatile
    var lastError: Int = -1
        private set

    override fun onError(config: CaptureSessionConfig, error: Int) {
        lastError = error
    }
}

/** Passes errors to [listener] until closed; after close() they are dropped. */
class CloseableErrorListener(private val listener: SessionErrorListener) : SessionErrorListener {
    @Volatile
    private var closed = false

    override fun onError(config: CaptureSessionConfig, error: Int) {
        if (!closed) {
            listener.onError(config, error)
        }
    }

    fun close() {
        closed = true
    }
}

/** One output surface of a session with its dynamic range and mirror mode. */
class OutputSurface(val surface: DeferredSurface, val dynamicRange: DynamicRange, val mirrorMode: Int)

/** What a capture session is built from (SessionConfig). */
class CaptureSessionConfig(
    val config: Any?,
    val resolution: Size,
    val surfaces: List<OutputSurface>,
    val templateType: Int,
    val errorListener: SessionErrorListener?
)

/** Collects a session's surfaces and settings (SessionConfig.Builder). */
class SessionConfigBuilder private constructor(private val config: Any?, private val resolution: Size) {
    @JvmField
    val captureConfig = CaptureConfig()

    @JvmField
    var errorListener: SessionErrorListener? = null

    private val surfaces = ArrayList<OutputSurface>()

    fun addSurface(surface: DeferredSurface, dynamicRange: DynamicRange, mirrorMode: Int): SessionConfigBuilder {
        surfaces.add(OutputSurface(surface, dynamicRange, mirrorMode))
        return this
    }

    fun build(): CaptureSessionConfig =
        CaptureSessionConfig(config, resolution, ArrayList(surfaces), captureConfig.templateType, errorListener)

    companion object {
        /** A builder for a use case's [config] at [resolution]. */
        @JvmStatic
        fun createFrom(config: Any?, resolution: Size): SessionConfigBuilder = SessionConfigBuilder(config, resolution)
    }
}
