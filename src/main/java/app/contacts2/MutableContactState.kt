/*
 * Holds contacts that are merged page by page, with per-source loaded flags that each merge
 * overwrites from the latest page.
 */
package app.contacts2

import com.telvafen.syronor.Logger
import com.telvafen.syronor.contacts.ImmutableContact

import java.util.ArrayList

data class MutableContactState(
        val log: Logger,
        val contacts: ArrayList<ImmutableContact>,
        var serverContactsLoaded: Boolean = false,
        var androidContactsLoaded: Boolean = false,
        var crmContactsLoaded: Boolean = false
)
