package com.telvafen.widget

/** What a list screen shows beside (or instead of) its items; [SearchLayoutView.setViewMode] and the car lists read it. */
object Loading : SearchLayoutView.ViewMode
object NotConnected : SearchLayoutView.ViewMode
object NoResults : SearchLayoutView.ViewMode
object Empty : SearchLayoutView.ViewMode
data class Message(val text: String) : SearchLayoutView.ViewMode
object Content : SearchLayoutView.ViewMode
object EmptyContent : SearchLayoutView.ViewMode
object SignedOutViewMode : SearchLayoutView.ViewMode
object EmptyGroupViewMode : SearchLayoutView.ViewMode
object NoProfileMode : SearchLayoutView.ViewMode
object OfflineMode : SearchLayoutView.ViewMode
object IdleMode : SearchLayoutView.ViewMode
object ListMode : SearchLayoutView.ViewMode
object NotFoundMode : SearchLayoutView.ViewMode
object NoArchivedItems : SearchLayoutView.ViewMode

/** What a list shows before its first data has come (the loading placeholder). */
val DefaultState: SearchLayoutView.ViewMode = Loading

/** The items shown as a list (the team panel's plain state, the call history's loaded state). */
object ListViewMode : SearchLayoutView.ViewMode

/** The items shown as a grid of tiles (the team panel when each item has two actions). */
object GridViewMode : SearchLayoutView.ViewMode
