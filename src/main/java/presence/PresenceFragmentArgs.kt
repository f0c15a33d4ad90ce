package presence

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The team screen's navigation argument, as SwitchToPresenceDirection puts it: whether the screen
 * is opened as a picker for the keypad's call target ("isActionTargetPicker").
 */
class PresenceFragmentArgs(val keypadMode: Boolean) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean(KEY, keypadMode) }

    companion object {
        private const val KEY = "isActionTargetPicker"

        /** The argument is required: a bundle without it is refused. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PresenceFragmentArgs {
            bundle.classLoader = PresenceFragmentArgs::class.java.classLoader
            if (!bundle.containsKey(KEY)) {
                throw IllegalArgumentException("Required argument \"$KEY\" is missing and does not have an android:defaultValue")
            }
            return PresenceFragmentArgs(bundle.getBoolean(KEY))
        }
    }
}
