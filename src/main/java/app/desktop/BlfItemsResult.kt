package app.desktop

import com.telvafen.widget.GridViewMode as AlternateViewMode
import com.telvafen.widget.ListViewMode as DefaultViewMode
import com.telvafen.widget.SearchLayoutView

/**
 * Result holding the team member items, how they are displayed, and whether each item has two
 * actions.
 */
data class BlfItemsResult(
        @get:JvmName("itemList") val items: List<Any>,
        @get:JvmName("mode") val viewMode: SearchLayoutView.ViewMode,
        val isDualAction: Boolean
) : TeamMembersSource {

    /** Whether each item has two actions, as the presence screen hands it to the BLF adapter. */
    val grouped: Boolean get() = isDualAction

    /** The same flag, under the name the BLF screen's item handler (MultiFunction kind 23) reads. */
    val dualAction: Boolean get() = isDualAction

    // TeamMembersSource is a Java interface: a Kotlin property cannot override its getters, so they are written out.
    override fun getItems(): List<Any> = items

    override fun getViewMode(): SearchLayoutView.ViewMode = viewMode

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
