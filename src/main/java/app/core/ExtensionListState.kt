package app.core

import app.desktop.TeamMembersResult

/**
 * The states of the presence screen's extension list. The list itself is a [TeamMembersResult];
 * EMPTY is the list shown while no profile is set up (no subscription to the extensions).
 */
object ExtensionListState {
    @JvmField
    val EMPTY: TeamMembersResult = TeamMembersResult.EMPTY
}
