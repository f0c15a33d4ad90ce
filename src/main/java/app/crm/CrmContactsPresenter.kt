package app.crm

import com.telvafen.syronor.Logger

/**
 * Presents the contacts found in the CRM; a failed lookup is logged against [logger] under [TAG].
 */
class CrmContactsPresenter(val logger: Logger) {

    companion object {
        const val TAG = "VoipApp.CrmContactsPresenter"
    }
}
