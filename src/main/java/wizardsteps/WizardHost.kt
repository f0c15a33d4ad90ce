package wizardsteps

/**
 * The fragment that hosts the provisioning wizard's pages (licence agreement and getting started);
 * the pages' adapter works against it.
 */
interface WizardHost
