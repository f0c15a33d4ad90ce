package app.car

import com.telvafen.widget.SearchLayoutView

/**
 * What one car list shows: its title (the profile's display name, or empty), its rows, and the
 * view mode that picks the message shown when there are no rows.
 */
data class CarListState(
    val title: String,
    val items: List<Item>,
    val viewMode: SearchLayoutView.ViewMode
)

/** The list builder's name for the same state. */
typealias ContentState = CarListState
