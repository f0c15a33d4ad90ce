package recents

/** A row of the car's recents screen: who it was, with the picture url and the initials shown without one. */
data class RecentItem(val name: String, val number: String, val pictureUrl: String, val initials: String)
