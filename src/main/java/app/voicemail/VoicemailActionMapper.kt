/*
 * Supplies the steps of the voicemail delete and action flows: a filter that passes only while
 * nothing is selected, and a mapper that either asks to confirm deleting the current selection or
 * wraps an action for the given result in a Completable.
 */
package app.voicemail

import app.reactive.maybe.MappedMaybe
import app.reactive.completable.CompletableFrom
import com.telvafen.syronor.R
import app.notifications.ActionSupplier
import app.recording.SetMapper
import app.shared.ProfileChecks
import com.telvafen.syronor.voicemails.VoicemailsFragment
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

internal class VoicemailActionMapper(
    val fragment: VoicemailsFragment,
    val kind: Int
) : Function<Any, Any>, Predicate<Any> {
    override fun test(action: Any): Boolean = fragment.selectionTracker.tracker.hasSelection().not()

    override fun apply(item: Any): Any = when (kind) {
        0 -> {
            // The selection is read before the dialog appears, so the set passed on is the one the
            // user was asked about.
            val voicemails = fragment.selectionTracker.selection
            val title = fragment.showConfirmation(
                if (voicemails.size == 1) {
                    R.string.dl_delete_voicemail
                } else {
                    R.string.dl_delete_voicemails
                }
            )
            val profile = ProfileChecks.createCombinedFilters(title, fragment.profileRegistry)
            MappedMaybe(
                profile.filter(VoicemailStreamFunctions.CONFIRMED_ONLY),
                SetMapper(1, voicemails),
                1
            )
        }
        else -> CompletableFrom(1, ActionSupplier(fragment, 18, item as VoiceMailsResult))
    }
}
