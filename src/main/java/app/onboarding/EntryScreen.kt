package app.onboarding

import javax.inject.Provider

/** The onboarding entry screen; showing it is reported through [screenReporter] under [SCREEN_ID]. */
class EntryScreen(@JvmField val screenReporter: Provider<ScreenReporter>) {
    companion object {
        const val SCREEN_ID = "onboarding_entry"
    }
}
