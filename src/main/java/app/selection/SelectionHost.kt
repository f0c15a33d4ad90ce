package app.selection

/**
 * Answers whether the list item at an adapter position is selected; list adapters ask it when they
 * bind an item.
 */
interface SelectionHost {
    fun isSelected(position: Int): Boolean
}
