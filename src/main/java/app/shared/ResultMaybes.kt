package app.shared

import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import java.util.concurrent.CancellationException

/** Turns the result of a picker into a Maybe. */
object ResultMaybes {

    /**
     * The picked value of [source], or nothing when the pick was cancelled. [registry] is the
     * caller's profiles; the pick itself does not read them.
     */
    @JvmStatic
    fun fromRegistry(source: SingleSource<*>, registry: ProfileRegistry): Maybe<Any> {
        @Suppress("UNCHECKED_CAST")
        return Single.wrap(source as SingleSource<Any>).toMaybe().onErrorComplete { it is CancellationException }
    }
}
