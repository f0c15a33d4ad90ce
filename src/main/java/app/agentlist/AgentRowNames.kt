package app.agentlist

import com.telvafen.widget.UserImage
import com.telvafen.widget.UserImageData

/** Shows an agent's picture, initials and status on the row's image, round when [circular]. */
internal fun UserImage.setImageData(data: UserImageData, circular: Boolean) = setData(data, circular)
