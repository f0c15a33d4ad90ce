package app.desktop

import com.telvafen.widget.AlternateViewMode
import com.telvafen.widget.DefaultViewMode
import com.telvafen.widget.SearchLayoutView

/**
 * Result holding the team member items, how they are displayed, and whether each item has two
 * actions.
 */
data class BlfItemsResult(
        override val items: List<Any>,
        override val viewMode: SearchLayoutView.ViewMode,
        val isDualAction: Boolean
) : TeamMembersSource {

    /** Whether each item has two actions, as the presence screen hands it to the BLF adapter. */
    val grouped: Boolean get() = isDualAction

    companion object {

        /**
         * Shared empty results, one for each view mode, to use before any items are loaded.
         */
        @JvmField
        val DEFAULT = BlfItemsResult(emptyList(), DefaultViewMode, false)

        @JvmField
        val ALTERNATE = BlfItemsResult(emptyList(), AlternateViewMode, false)
    }
}
