package app.onboarding

import javax.inject.Provider

/** The onboarding step screen; showing it is reported through [screenReporter] under [SCREEN_ID]. */
class StepScreen(@JvmField val screenReporter: Provider<ScreenReporter>) {
    companion object {
        const val SCREEN_ID = "onboarding_step"
    }
}
