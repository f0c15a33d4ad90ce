package com.telvafen.widget

/**
 * The search layout's view modes under the names the list binders compare them by. DEFAULT is the
 * switched-off mode (an inactive tab), in which a list keeps its items and applies no new ones.
 */
object ViewModeConstants {
    @JvmField
    val DEFAULT: SearchLayoutView.ViewMode = SearchLayoutView.ViewMode.Disabled
}
