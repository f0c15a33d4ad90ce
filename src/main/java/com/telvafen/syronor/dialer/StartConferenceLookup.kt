package com.telvafen.syronor.dialer

import app.contacts2.NumberLookup
import app.contacts2.NumberNormalizer
import app.desktop.AppComponent
import app.desktop.BaseApplication

/**
 * What a participant typed into the conference screen is checked against (MultiFunction kind 2):
 * the participants' number check of the meetings screens, on the app's contact lookup.
 */
val StartConferenceFragment.addParticipantsPresenter: StartConferenceLookup
    get() {
        val component = (requireContext().applicationContext as BaseApplication).getComponent() as AppComponent
        return StartConferenceLookup(NumberNormalizer(requireContext(), component.contactLookupProvider.get() as NumberLookup))
    }

/** Checks typed text as [NumberNormalizer.validate] does; [dataType] holds the kinds the list takes. */
class StartConferenceLookup(private val normalizer: NumberNormalizer) {
    fun lookup(dataType: Int, text: String) = normalizer.validate(dataType, text)
}
