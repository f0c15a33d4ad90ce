package app.desktop

import app.conference.schedule.ValueRelay
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * The video screen's stream functions (CallObservableMapper): [hideControls] turns the tick of the
 * controls' hide timer into "not shown", [sinkActive] lets through only a sink state that holds a
 * surface.
 */
object VideoFunctions {
    @JvmField
    val hideControls = Function<Any, Boolean> { false }

    @JvmField
    val sinkActive = Predicate<Optional<*>> { it.isPresent }
}

/**
 * The surface callbacks (SurfaceHolderCallback, SurfaceTextureCallback) publish the current surface
 * of a video sink to its state (VideoFragment's remoteSinkState / localSinkState) under this name.
 */
internal fun <T> ValueRelay<T>.update(value: T) {
    setValue(value)
}
