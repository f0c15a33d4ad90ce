/*
 * Supplies the mapping and filtering steps for the recordings screen's Rx chains, each instance
 * bound to one fragment and one kind. Mapping steps read state, confirm exports, start playback or
 * an archive download dialog, or delete ids; filtering steps check error codes or hold back item
 * actions during selection.
 */
package app.recording

import io.reactivex.rxjava3.core.Completable
import com.telvafen.syronor.R
import app.common.FragmentCallback
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import app.binding.AdapterViewItemSelectionEvent as SelectionEvent
import app.callflow.formatDateTimeMedium
import com.telvafen.myphone.proto.RequestPlayRecording
import com.telvafen.syronor.recordings.RecordingsFragment
import com.telvafen.syronor.util.DownloadableItemType
import com.telvafen.widget.SearchLayoutView
import app.shared.DownloadDialogs
import app.shared.ProfileChecks
import app.recording.SetMapper as SelectionMapper
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.functions.Function

/**
 * The kind selects the behaviour. apply handles kinds 0, 2, 4 and 5, with anything else treated
 * as a delete of a set of ids. test handles kind 1, with anything else treated as the selection
 * check.
 */
class RecordingActions (private val fragment: RecordingsFragment, private val kind: Int) : Function<Any, Any>, Predicate<Any> {
    override fun apply(it: Any): Any {
        when (kind) {
            0 -> {
                it as Unit
                with(fragment.presenter as RecordingsPresenter) {
                    // take(1) keeps only the first view state emitted after subscription and then
                    // completes.
                    return viewStates.take(1)
                }
            }
            2 -> {
                it as Int
                val selected = fragment.selectionTracker.selection2
                // One selected recording gets the single-export wording; any other count, zero
                // included, gets the archive wording.
                val text = fragment.showMessage(if (selected.size == 1) R.string.ppm_qSelectedFileDataWillBeExportedAs else R.string.ppm_qSelectedFileDataWillBeExportedInOneArchive)

                val values = ProfileChecks.createCombinedFilters(text, fragment.profileRegistry).filter(RecordingFunctions.BOOLEAN_IDENTITY)
                return values.map(SelectionMapper(0, selected))
            }
            4 -> {
                    val recording = it as RecordingDetails
                    // Archived recordings are not played; a download dialog opens instead and the
                    // returned Completable finishes at once.
                    if (recording.isArchived) {
                        // The label is "name, number" for the first participant, just the number
                        // when the name is empty, and an empty string when there are no
                        // participants.
                        val argumentsKey = recording.participants.firstOrNull()?.let {
                            (if (it.name.isNotEmpty()) "${it.name}, ${it.number}" else it.number)
                        }
                                ?: ""
                        val date = recording.startTime.formatDateTimeMedium()
                        DownloadDialogs.show(fragment.childFragmentManager, argumentsKey, date, null, 2131231159, DownloadableItemType.Recording, recording.id)

                        return Completable.complete()
                    } else {
                        with(fragment.presenter as RecordingsPresenter) {
                            val service = service as RecordingsServiceImpl
                            service.logger.log(LogLevel.Info, RecordingsServiceImpl.TAG) { "play request for ${recording.id}" }

                            val request = RequestPlayRecording.newBuilder().apply {
                                id = recording.id
                            }.build()

                            // ignoreElement drops the reply and keeps only success or failure:
                            // success runs the kind 4 fragment callback, failure goes to the event
                            // consumer's default branch, which logs and shows it.
                            val result = service.controller.send(request).ignoreElement()
                                    .doOnComplete(FragmentCallback(4, fragment))
                                    .doOnError(RecordingsEventConsumer(fragment, 5))
                            // The failure, already reported, becomes completion, so the outer
                            // chain keeps running.
                            return result.onErrorComplete()
                        }
                    }
            }
            5 -> {
                it as SelectionEvent
                // Only the filter's chosen RecordingType is read, not the event.
                return ((fragment.binding!!.primary as SearchLayoutView).searchFilter.selectedItem as RecordingType).isAudio
            }
            else -> {
                    @Suppress("UNCHECKED_CAST")
                    val removeIds = it as Set<Int>

                    with(fragment.presenter as RecordingsPresenter) {
                        return service.deleteItems(removeIds)
                    }
            }
        }
    }

    override fun test(it: Any): Boolean {
        when (kind) {
            1 -> {
                val error = it as Int
                // Zero means success; any other code shows its error dialog and drops the value.
                if (error != 0) {
                    ErrorDialogs.showErrorCode(fragment, error)
                    return false
                }
                return true
            }
            else -> {
                it as RecordingDetails
                // A recording passes only while nothing is selected.
                return !fragment.selectionTracker.tracker.hasSelection()
            }
        }
    }
}
