package app.queues.adapter

import android.os.Bundle

/**
 * Arguments of the SMS number dialog, as the switch_to_smsNumberDialog action puts them
 * (SwitchToSmsNumberDialogAction: number, name, laxValidation). guestMode is not set by that
 * action, so it is false unless a caller adds it.
 */
class SmsFragmentArgs(
    val number: String,
    val name: String?,
    val laxValidation: Boolean,
    val guestMode: Boolean,
) {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("number", number)
        bundle.putString("name", name)
        bundle.putBoolean("laxValidation", laxValidation)
        bundle.putBoolean("guestMode", guestMode)
        return bundle
    }

    companion object {
        /** Throws when the required number is missing or null, as generated arguments do. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmsFragmentArgs {
            bundle.classLoader = SmsFragmentArgs::class.java.classLoader
            require(bundle.containsKey("number")) { "Required argument \"number\" is missing and does not have an android:defaultValue" }
            val number = requireNotNull(bundle.getString("number")) { "Argument \"number\" is marked as non-null but was passed a null value." }
            require(bundle.containsKey("name")) { "Required argument \"name\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("laxValidation")) { "Required argument \"laxValidation\" is missing and does not have an android:defaultValue" }
            return SmsFragmentArgs(
                number,
                bundle.getString("name"),
                bundle.getBoolean("laxValidation"),
                bundle.getBoolean("guestMode", false),
            )
        }
    }
}
