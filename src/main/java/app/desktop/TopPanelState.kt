/*
 * Value holding optional call badge data and whether the toolbar shows.
 */
package app.desktop

import java.util.Optional

data class TopPanelState(val callBadgeData: Optional<CallBadgeData>,val showToolbar: Boolean)
