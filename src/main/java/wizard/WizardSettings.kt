package wizard

import javax.inject.Inject

/**
 * The first-run wizard's settings, as the root routing screen has them injected. The routing
 * reads the wizard flags (show_wizard, ignore_*) straight from the settings store, so no member
 * of this class is called yet.
 */
class WizardSettings @Inject constructor()
