/*
 * Small Rx callbacks for the audio code, all in one class. The kind picks the behaviour inside
 * each interface method, and shared instances sit in the companion. Which method a caller invokes
 * matters as much as the kind: one instance can act as a Function, Predicate, BiFunction or
 * BiPredicate. Kinds with no branch of their own fall into an else case that converts a number or
 * negates a flag. The four-argument form ignores kind and checks audio settings against hardware
 * values.
 */
package app.audio

import app.desktop.AppLog
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class AudioFunctions(private val kind: Int) : Function4<Any, Any, Any, Any, Any>, Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>,
BiPredicate<Any, Any>
{
    override fun apply(o: Any, o1: Any): Any {
        when (this.kind) {
            // Builds a range from milliseconds. For example, 1500 and 3000 give a start of 1.5s
            // and a duration of 3s.
            6 -> {
                val startMs = (o as Number).toLong()
                val durationMs = (o1 as Number).toLong()
                return AudioPlaybackRange(
                    start = startMs.toDuration(DurationUnit.MILLISECONDS),
                    duration = durationMs.toDuration(DurationUnit.MILLISECONDS),
                )
            }

            else -> {
                // Every kind other than 6 ORs two flags.
                val isRecording = o as Boolean
                val recordingError = o1 as Boolean
                return isRecording or recordingError
            }
        }
    }

    override fun apply(o: Any): Any {
        when (this.kind) {
            1 -> {
                val (t1, t2) = o as Pair<Int, Int>
                // Burst length in milliseconds, as a Float. For example, (320, 16000) gives 20.0.
                // A zero second value gives Infinity or NaN instead of throwing.
                val millis = t1.toInt() * 1000.0f / t2.toInt()
                return millis
            }

            8 -> {
                val play_state = o as PlaybackState
                return play_state != PlaybackState.Idle
            }

            9, 10 -> return o

            // A profile update (the profile and its guid) grouped by the profile's key.
            12 -> return ((o as Pair<*, *>).first as app.desktop.Profile).key

            else -> return (o as Number).toInt().toLong()
        }
    }

    override fun apply(o: Any, o1: Any, o2: Any, o3: Any): Any {
        val framesPerBurst = (o as Number).toInt()
        val hardwareFramesPerBurst = (o1 as Number).toInt()
        val sampleRate = (o2 as Number).toInt()
        val hardwareSampleRate = (o3 as Number).toInt()
        val matchesHardware = framesPerBurst == hardwareFramesPerBurst && sampleRate == hardwareSampleRate
        val isDefault = framesPerBurst == 320 && sampleRate == 16000
        // a burst has to last a whole number of milliseconds
        val wholeMillis = framesPerBurst * 1000 % sampleRate == 0
        // Values that match the hardware, or the defaults, still fail unless a burst lasts whole
        // milliseconds. For example, 320 frames at 16000 Hz is 20 ms and passes, while 256 at
        // 48000 Hz is about 5.33 ms and fails. A sample rate of 0 throws ArithmeticException.
        val correct = (matchesHardware || isDefault) && wholeMillis
        AppLog.i(AudioParametersService.TAG) {
            "checkSettingsCorrectness - correct=$correct, [fpb=$framesPerBurst, hwFpb=$hardwareFramesPerBurst, sr=$sampleRate, hwSr=$hardwareSampleRate]"
        }
        return correct
    }

    override fun test(opp1: Any, opp2: Any): Boolean {
        val first = (opp1 as Optional<*>).isPresent
        val second = (opp2 as Optional<*>).isPresent
        // True only when both optionals are empty.
        if (!first) {
            if (!second)
                return true
        }
        return false
    }

    override fun test(t: Any): Boolean {
        val result = when (this.kind) {
            // Kind 4 compares with Playing, and kinds 3 and 9 pass the flag through. Kind 2 and
            // every unlisted kind negate it.
            2 -> !(t as Boolean)
            3, 9 -> t as Boolean
            4 -> {
                t as PlaybackState
                t == PlaybackState.Playing
            }

            else -> !(t as Boolean)
        }
        return result
    }

    companion object {

        val OR_COMBINER = AudioFunctions(0)

        val BURST_LATENCY_MS = AudioFunctions(1)

        val NOT_BOOLEAN = AudioFunctions(2)
        val IS_TRUE = AudioFunctions(3)
        val IS_PLAYING = AudioFunctions(4)

        /** The playing updates that ask for the position: only those that report playing. */
        val playingFilter get() = IS_TRUE

        val TO_LONG = AudioFunctions(5)
        val TO_TIME_RANGE = AudioFunctions(6)
        val NEGATED_FLAG = AudioFunctions(7)

        val IS_NOT_IDLE = AudioFunctions(8)
        val PASS_THROUGH_BOOLEAN = AudioFunctions(9)
        val LIST_IDENTITY = AudioFunctions(10)

        /**
         * Kind 11 has no branch of its own. As a Function it converts like TO_LONG, and as a
         * Predicate it negates.
         */
        val DEFAULT_MAPPER = AudioFunctions(11)

        /** The key of a profile update's profile, that the media cache groups updates by. */
        val profileKey = AudioFunctions(12)

    }
}
