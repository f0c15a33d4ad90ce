/*
 * Immutable profile image data. The status icon defaults to an empty drawable and the edge colour
 * to zero.
 */
package app.selection

import app.bitmap.EmptyCheckable
import com.telvafen.syronor.util.images.DrawableEntity

data class UserImageDataHeavy(
        override val userPicture: EmptyCheckable,
        override val initials: String,
        override val statusIcon: EmptyCheckable = DrawableEntity.Empty,
        override val edgeColor: Int = 0
) : UserProfile
