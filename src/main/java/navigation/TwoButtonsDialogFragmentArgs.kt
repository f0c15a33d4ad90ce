package navigation

import android.os.Bundle
import android.os.Parcelable

/**
 * The arguments of the two-button dialog (com.telvafen.syronor.util.TwoButtonsDialogFragment), under
 * the keys the screens that open it fill: the request key its answer is sent under, the title and
 * message string ids, the two button labels, and optional data handed back with the answer.
 */
class TwoButtonsDialogFragmentArgs(
    val requestKey: String,
    val titleRes: Int,
    val messageRes: Int,
    val positiveText: Int,
    val negativeText: Int,
    val data: Parcelable?,
) {
    companion object {
        /** Reads the arguments; a missing request key is an error of the caller, a missing id is 0. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TwoButtonsDialogFragmentArgs {
            bundle.classLoader = TwoButtonsDialogFragmentArgs::class.java.classLoader
            val requestKey = bundle.getString("requestKey")
                ?: throw IllegalArgumentException("Required argument \"requestKey\" is missing")
            @Suppress("DEPRECATION")
            return TwoButtonsDialogFragmentArgs(
                requestKey,
                bundle.getInt("title"),
                bundle.getInt("message"),
                bundle.getInt("positiveBtn"),
                bundle.getInt("negativeBtn"),
                bundle.getParcelable("data"),
            )
        }
    }
}
