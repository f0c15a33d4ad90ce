package common

/** A pick in the launcher's navigation: the id of the menu item chosen (R.id.view_* values). */
data class NavigationSelection(val itemId: Int)
