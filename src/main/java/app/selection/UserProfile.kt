package app.selection

import app.bitmap.EmptyCheckable

/**
 * Supplies picture, status icon, initials and edge color for showing a user.
 */
interface UserProfile {
  val userPicture: EmptyCheckable

  val statusIcon: EmptyCheckable

  val initials: String

  val edgeColor: Int
}
