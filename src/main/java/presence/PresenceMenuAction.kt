package presence

/**
 * One entry of a team member's context menu in the presence list. The fragment adds the entries
 * in a fixed order and maps each to its click stream; the call and SMS entries carry the number.
 */
abstract class PresenceMenuAction

/** Toggles the member's voicemail. */
object VoicemailAction : PresenceMenuAction()

/** Writes to the member's email address. */
object EmailAction : PresenceMenuAction()

/** Adds the member to the favorites. */
object AddFavoriteAction : PresenceMenuAction()

/** Removes the member from the favorites. */
object RemoveFavoriteAction : PresenceMenuAction()
