package reactive

import io.reactivex.rxjava3.core.Flowable

/** Defaults of the reactive operators: the buffer size they use unless told otherwise. */
object FlowableDefaults {
    @JvmStatic
    val bufferSize: Int
        get() = Flowable.bufferSize()
}
