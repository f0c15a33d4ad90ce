/*
 * Maps a value for one of two uses chosen by type. Type 2 turns an empty String into
 * EmptyOptional, and any other String into a one-shot timer Observable that waits
 * Duration2.toMillis(value) milliseconds. Any other type wraps a Uri and value in a Playback.
 */
package app.storage

import android.net.Uri

import app.observables.EmptyOptional
import app.media2.Playback
import app.schedulers.SchedulerRegistry
import app.tasks.MapperTask
import app.time.Duration2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

class UriFetchMapper : Function<Any, Any> {
    @JvmField
    var value: Long = 0

    @JvmField
    val type: Int

    constructor(value: Long, type: Int) {
        this.type = type
        this.value = value
    }

    constructor(type: Int) {
        this.type = type
    }

    // The flag only selects this constructor; the value stays 0.
    constructor(flag: Boolean) {
        this.type = 3
    }

    constructor() {
        this.type = 3
        // The no-argument form sets value to Long.MIN_VALUE, unlike the Boolean and Int-only
        // constructors, which leave it at 0.
        this.value = Long.MIN_VALUE
    }

    fun toTask(): MapperTask {
        return MapperTask(this)
    }

    override fun apply(obj: Any): Any {
        // Every type other than 2, including 3 from the two constructors without a type, takes the
        // Playback branch.
        return when (this.type) {
            2 -> if ((obj as String).isEmpty()) {
                EmptyOptional.INSTANCE
            } else {
                Observable.timer(Duration2.toMillis(this.value), TimeUnit.MILLISECONDS, SchedulerRegistry.DEFAULT)
            }
            else -> Playback(obj as Uri, this.value)
        }
    }
}
