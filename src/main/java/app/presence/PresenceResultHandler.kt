/*
 * Handles stream results for PresenceFragment by kind: kinds 0 and 1 treat the value as a
 * Throwable and log it at Error level with a message naming the failed stream, while any other
 * kind treats it as GroupFilterData and applies it to the screen. Applying it replaces the groups
 * adapter items, restores the filter selection, and shows either the BLF list or the presence
 * list, each with its own empty-state message.
 */
package app.presence

import android.view.View
import app.chats.data.FilterType
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import com.telvafen.syronor.R
import com.telvafen.syronor.presence.PresenceFragment

class PresenceResultHandler(
	val fragment: PresenceFragment,
	val kind: Int
) : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		when (kind) {
			0 -> {
				val error = value as Throwable
				val logger = fragment.logger
				// The level check runs before the call, so formatErrorMessage runs only when
				// Error-level output is enabled.
				if (logger.minLevel <= LogLevel.Error) {
					logger.output.log(
						LogLevel.Error,
						fragment.logTag,
						formatErrorMessage(error, "data stream failed", true)
					)
				}
			}

			1 -> {
				val error = value as Throwable
				val logger = fragment.logger
				if (logger.minLevel <= LogLevel.Error) {
					logger.output.log(
						LogLevel.Error,
						fragment.logTag,
						formatErrorMessage(error, "group filters stream failed", true)
					)
				}
			}

			else -> {
				val data = value as GroupFilterData
				val logger = fragment.logger
				if (logger.minLevel <= LogLevel.Debug) {
					logger.output.log(
						LogLevel.Debug,
						fragment.logTag,
						"setup group filter - $data"
					)
				}
				// The whole item list is swapped, so the adapter is told that the entire data set
				// changed.
				fragment.groupsAdapter.apply {
					items = data.groups
					notifyDataSetChanged()
				}
				// The !! throws if binding is null, so this path needs the fragment's binding to
				// be set.
				val binding = fragment.binding!!
				binding.value.searchFilter.setSelection(data.selectionPos)
				// Exactly one list is visible at a time: the BLF list for the BLF filter, and the
				// presence list for every other filter type.
				if (data.selectedGroup.type == FilterType.Blf) {
					binding.value.noDataMessage = (
						fragment.requireContext().getString(R.string.blf_no_data_message)
					)
					binding.blfList.visibility = View.VISIBLE
					binding.presenceList.visibility = View.GONE
				} else {
					binding.value.noDataMessage = (
						fragment.requireContext().getString(R.string.presence_no_data_message)
					)
					binding.blfList.visibility = View.GONE
					binding.presenceList.visibility = View.VISIBLE
				}
			}
		}
	}
}
