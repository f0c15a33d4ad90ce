package app.selection

/**
 * A list row that the selection adapter can select: its [id] is a Number, read as the stable
 * item id.
 */
interface SelectableItem : StableIdentifiable {
    override val id: Int
}
