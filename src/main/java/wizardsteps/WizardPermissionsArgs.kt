package wizardsteps

import android.os.Bundle

/** The arguments of the wizard's permissions step: the name it greets the user by (navigated as "userName"). */
class WizardPermissionsArgs(val displayName: String) {

    companion object {
        /** Reads the arguments; a missing or null name is an error of the caller. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WizardPermissionsArgs {
            bundle.classLoader = WizardPermissionsArgs::class.java.classLoader
            require(bundle.containsKey("userName")) {
                "Required argument \"userName\" is missing and does not have an android:defaultValue"
            }
            val displayName = bundle.getString("userName")
                ?: throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
            return WizardPermissionsArgs(displayName)
        }
    }
}
