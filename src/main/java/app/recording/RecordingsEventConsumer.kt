/*
 * Reacts to values from the recordings screen's Rx chains, picking the reaction by the kind given
 * at construction and casting the value to what it expects. Kind 0 pops the download settings
 * destination, 1 chooses between search filter and delete button, 2 clears the selection, 4 dials
 * a participant, and 3 and any other kind log and show an error.
 */
package app.recording

import com.telvafen.syronor.R
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import com.telvafen.syronor.recordings.RecordingsFragment
import com.telvafen.widget.SearchLayoutView
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class RecordingsEventConsumer (private val fragment: RecordingsFragment, private val kind: Int) :
    Consumer<Any> {

    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                it as Boolean
                // With inclusive set to true, the named destination itself is also popped.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(R.id.action_downloadSettings, true)
            }
            1 -> {
                var anyDeletable = false
                with(fragment) {
                    val (selectedItems, items) = it as Pair<Set<Int>, RecordingsListData>
                    // A selected id counts only if it matches a listed recording that can be
                    // deleted; ids missing from the list count as not deletable. Two selected ids
                    // with one deletable make anyDeletable true.
                    if (selectedItems.any { id ->
                                items.items.firstOrNull { it.recording.id == id }?.recording?.canDelete == true
                            }) {
                        anyDeletable = true
                    }
                }

                // anyDeletable drives the delete button and its negation the search filter, so
                // exactly one of the two is made visible.
                with(fragment) {
                    (binding!!.primary as SearchLayoutView).searchFilter.visibility = ErrorDialogs.visibleIf(!anyDeletable)
                    (binding!!.primary as SearchLayoutView).deleteButton.visibility = ErrorDialogs.visibleIf(anyDeletable)
                }
            }
            2 -> {
                it as Pair<*, *>
                fragment.selectionTracker.clearSelection()
            }
            3 -> {
                val error = it as Throwable
                fragment.logger.log(LogLevel.Error, fragment.logTag) {
                    error.formatErrorMessage("Failed to get the transcription", false)
                }
                ErrorDialogs.showError(fragment, error, false)
            }
            4 -> {
                val p = it as RecordingParticipant
                fragment.desktopActivity.dialNumber(p.number, p.name)
            }
            else -> {
                val error = it as Throwable
                fragment.logger.log(LogLevel.Error, fragment.logTag) {
                    error.formatErrorMessage("play request error", false)
                }
                ErrorDialogs.showError(fragment, error, false)
            }
        }
    }

}
