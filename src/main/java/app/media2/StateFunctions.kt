/*
 * Supplies the predicates, mappers and combiners used by ChatMediaViewModel's Rx chains. The
 * instance's kind picks the behaviour inside test and inside the one- and two-argument apply. The
 * companion holds one shared instance per kind, each named for its role.
 */
package app.media2

import app.callflow.formatDuration
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import kotlin.time.Duration

/**
 * Small Rx functions used by [ChatMediaViewModel]; [kind] selects which one this instance is.
 */
class StateFunctions(val kind: Int) :
    Predicate<Any>, Function<Any, Any>, BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        when (kind) {
            // For example, no calls (true) with mode Recording gives true, while any Playback mode
            // gives false.
            3 ->
                return (t1 as Boolean) && (t2 as VoiceNoteMode) !is Playback
            else ->
                return Pair(t1 as Boolean, t2 as Boolean)
        }
    }

    override fun apply(t: Any): Any {
        when (kind) {
            1 ->
                return formatDuration(t as Duration)
            2 ->
                return (t as List<*>).isEmpty()
            else ->
                return RecordAction.StopRecord
        }
    }

    override fun test(t: Any): Boolean {
        when (kind) {
            0 -> {
                val (first, second) = t as Pair<*, *>
                // True only for Pair(false, true), meaning recording is not allowed yet the
                // recorder is still recording. Pair(true, true) gives false.
                return !(first as Boolean) && (second as Boolean?)!!
            }
            4 ->
                return !(t as Boolean)
            else -> {
                // Kind 6 and any unlisted kind land here and return the pair's second flag.
                val (_, second) = t as Pair<*, *>
                return second as Boolean
            }
        }
    }

    companion object {
        @JvmField
        val RECORDING_BLOCKED = StateFunctions(0)
        @JvmField
        val FORMAT_DURATION = StateFunctions(1)
        @JvmField
        val IS_EMPTY = StateFunctions(2)
        @JvmField
        val CAN_RECORD = StateFunctions(3)
        @JvmField
        val IS_FALSE = StateFunctions(4)
        @JvmField
        val TO_PAIR = StateFunctions(5)
        @JvmField
        val SECOND = StateFunctions(6)
        @JvmField
        val TO_STOP_RECORD = StateFunctions(7)
    }
}
