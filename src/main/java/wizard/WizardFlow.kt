package wizard

import javax.inject.Inject

/**
 * The first-run wizard's course, as the root routing screen has it injected. The routing itself
 * picks the wizard's destination (see the root screen's navigation step), so no member of this
 * class is called yet.
 */
class WizardFlow @Inject constructor()
