package app.speeddial

/**
 * States of the speed dial widget setup screen ([SpeedDialSetupViewModel]); [SetupAction] carries
 * the style of the active profile.
 */
abstract class SetupState {
    /** Profiles are still being read. */
    object Loading : SetupState()

    /** The profiles report issues, so no widget can be set up. */
    object ProfileIssues : SetupState()

    /** There is no profile to set up a widget for. */
    object NoProfiles : SetupState()

    /** The widget has been drawn and the setup screen can close. */
    object SetupComplete : SetupState()
}
