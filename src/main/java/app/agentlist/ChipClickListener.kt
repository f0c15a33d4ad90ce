/*
 * Passes a chip tap to the adapter's onChipToggled with the row item and select flag.
 */
package app.agentlist

import android.view.View

class ChipClickListener(
	val adapter: AgentListAdapter,
	val item: AgentListItem,
	val select: Boolean
) : View.OnClickListener {
	override fun onClick(view: View) = adapter.onChipToggled.invoke(item, select)
}
