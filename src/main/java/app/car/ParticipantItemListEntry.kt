package app.car

/** A team search result row: the same row as every car list's [Item]. */
typealias ParticipantItemListEntry = Item
