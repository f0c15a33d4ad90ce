/*
 * Turns values from the add-participants screen's streams into Completable work, with the integer
 * kind choosing one of three mappings. Kind 1 takes a Boolean and, when it is true, gives
 * ChainedCompletable the selection's first value together with a new kind-0 mapper. Kind 0 checks
 * whether a list is empty, and only then reads the first schedule state and runs a
 * ScheduleParticipantsConsumer on it. Any other kind expects a Triple of text, participants and
 * arguments, and validates the text against the arguments' data type.
 */
package app.conference.schedule

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.CompletableFrom
import app.reactive.completable.ChainedCompletable
import kotlin.Triple
import com.telvafen.syronor.conference.ScheduleAddParticipantsFragment
import app.desktop.DispatchConsumer
import app.functions.Function

/**
 * Maps values of the add-participants screen's streams to completables; the mapping is selected by [kind].
 */
class FragmentMapper(val fragment: ScheduleAddParticipantsFragment, val kind: Int) : Function<Any, Any> {

    override fun apply(obj: Any): Any {
        when (kind) {
            0 -> {
                // An empty selection yields a completable built from callState; a non-empty one
                // yields Completable.complete(), which the else branches also return.
                return if ((obj as List<*>).isEmpty()) {
                    val callState = fragment.scheduleViewModel.state
                    CompletableFrom(
                        5,
                        callState.firstOrError().doOnSuccess(ScheduleParticipantsConsumer(fragment, 0))
                    )
                } else {
                    Completable.complete()
                }
            }
            1 -> {
                // A false flag completes at once and never reads the selection.
                return if (obj as Boolean) {
                    val selection = fragment.addParticipantsViewModel.selection
                    ChainedCompletable(
                        selection.firstOrError(),
                        6,
                        FragmentMapper(fragment, 0)
                    )
                } else {
                    Completable.complete()
                }
            }
            else -> {
                // Every kind other than 0 or 1 lands here, so a value that is not a Triple fails
                // with a ClassCastException instead of being skipped.
                val paramsPair = obj as Triple<*, *, *>
                val value = paramsPair.first as String
                val participants = paramsPair.second as List<*>
                val args = paramsPair.third as AddParticipantsArgs
                val validation = fragment.scheduleViewModel.numberValidator.validate(
                    args.dataType,
                    value
                )
                // The participants from the Triple are handed to the DispatchConsumer together
                // with the validation result, and the whole completable passes through the
                // fragment's bindCompletable.
                return fragment.bindCompletable(
                    CompletableFrom(
                        5,
                        validation.doOnSuccess(DispatchConsumer(fragment, 13, participants))
                    )
                )
            }
        }
    }
}
