package app.desktop

import core.RingingCommand
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The ringer's pipeline step, picked by [kind]. Kind 0 turns each command from the ringer's action
 * channel into its work: StartRinging plays the ringtone, StopRinging stops it. A failure is
 * logged and does not end the pipeline.
 */
class RingtoneStarter(private val ringer: Ringer, private val kind: Int) : Function<Any, CompletableSource> {

    override fun apply(command: Any): CompletableSource = when (kind) {
        0 -> Completable.fromAction {
            if (command == RingingCommand.StartRinging) ringer.startRinging() else ringer.stopRinging()
        }.doOnError { AppLog.log(LogLevel.Error, Ringer.TAG, "ringing command $command failed: $it") }
            .onErrorComplete()
        else -> throw IllegalStateException("Unknown ringtone starter kind $kind")
    }
}
