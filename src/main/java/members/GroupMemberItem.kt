package members

/** A row of the car's group screen: a member, with the picture url and the initials shown without one. */
data class GroupMemberItem(val name: String, val extension: String, val pictureUrl: String, val initials: String)
