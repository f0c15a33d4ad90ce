package app.desktop

import androidx.annotation.DrawableRes

/**
 * Content for a call badge: a drawable resource id plus title and status text.
 */
data class CallBadgeData(@DrawableRes val icon: Int, val title: String, val status: String) {
    /** The top panel's badge gives the title first (CallActionMapper mode 1). */
    constructor(title: String, @DrawableRes icon: Int, status: String) : this(icon, title, status)
}
