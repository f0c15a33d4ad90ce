package callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.forwarding.fwprofileslist.ChangeProfileStatusFragment

/**
 * Fragment results picked by kind. Kind 3: the temporary status dialog of the status screen
 * reports whether it applied a status; once applied, the status screen closes as it does after a
 * plain status change.
 */
class ResultListener(val kind: Int, val target: Any) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            3 -> {
                val fragment = target as ChangeProfileStatusFragment
                if (result.getBoolean("applied")) {
                    fragment.findNavController().popBackStack(2131362074, true)
                }
            }
            else -> throw IllegalStateException("Unknown result kind $kind")
        }
    }
}
