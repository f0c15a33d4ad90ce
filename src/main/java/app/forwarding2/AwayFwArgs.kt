package app.forwarding2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the away profile editor: which profile, and whether it has an editable name
 * (a custom profile) and may be edited at all. Only profileId is required.
 */
data class AwayFwArgs(
    val profileId: Int,
    val isCustom: Boolean = false,
    val isEditable: Boolean = true,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putInt("fpId", profileId)
        putBoolean("isCustom", isCustom)
        putBoolean("canEdit", isEditable)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AwayFwArgs {
            bundle.classLoader = AwayFwArgs::class.java.classLoader
            require(bundle.containsKey("fpId")) { "Required argument \"fpId\" is missing" }
            return AwayFwArgs(
                bundle.getInt("fpId"),
                bundle.getBoolean("isCustom", false),
                bundle.getBoolean("canEdit", true),
            )
        }
    }
}
