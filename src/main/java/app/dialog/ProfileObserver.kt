package app.dialog

import com.telvafen.syronor.ProfileRegistry
import com.telvafen.util.asserts.Asserts

class ProfileObserver(
    profileRegistry: ProfileRegistry,
    asserts: Asserts,
) : BasePresenter(asserts = asserts) {
    /**
     * Takes only the first profile emission and maps it through SelectedProfileUnwrapper.INSTANCE into
     * bound state.
     */
    val subscription = bindState(
        profileRegistry.observeProfiles()
            .take(1L)
            .map(SelectedProfileUnwrapper.INSTANCE)
    )
}
