package crm

import app.contacts2.CurrentCallContactPresenter
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action

/**
 * The steps that follow a CRM phonebook request, picked by [kind]. Kind 6: a contact was created
 * in the CRM phonebook (the add-contact form's presenter in [target] notes it).
 */
class CrmActions(private val kind: Int, private val target: Any) : Action {
    override fun run() {
        when (kind) {
            6 -> {
                val log = (target as CurrentCallContactPresenter).log
                if (log.level <= LogLevel.Debug) {
                    log.writer.write(LogLevel.Debug, TAG, "contact created in the CRM phonebook")
                }
            }
            else -> throw IllegalStateException("Unknown CRM action $kind")
        }
    }

    companion object {
        const val TAG = "Dialer.Crm"
    }
}
