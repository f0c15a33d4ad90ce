package v7

import io.reactivex.rxjava3.core.MaybeEmitter

/** The body of a Maybe under this code's short name: asked for its value through the emitter. */
interface EmitterSource {
    fun onDataRequested(recordingConfig: MaybeEmitter<Any>)
}
