package settingsui

import android.content.Intent
import android.widget.Toast
import app.shared.ErrorFormatter
import com.telvafen.syronor.settings.AdvancedSettingsFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * The settings screen's end steps of the send-logs chain, picked by kind: 2 opens the e-mail
 * chooser for the report intent, 3 shows the failure to the user.
 */
class FragmentCallback(
    private val fragment: AdvancedSettingsFragment,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            2 -> fragment.startActivity(Intent.createChooser(value as Intent, null))
            3 -> {
                val message = ErrorFormatter.formatErrorMessage(value as Throwable, "sending logs failed", false)
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
            }
            else -> throw IllegalArgumentException("FragmentCallback kind $kind")
        }
    }
}
