package app.status

import app.profiles.ProfileStatusPresenter
import com.telvafen.syronor.util.images.DrawableEntityLite

/** What the status screen shows: the presenter it belongs to and the icon of the current status. */
data class StatusView(
    val presenter: ProfileStatusPresenter,
    val icon: DrawableEntityLite,
)
