package app.ui

import app.settings.SharedPrefsStore
import com.telvafen.syronor.Logger
import com.telvafen.syronor.wizard.WizardPermissionsFragment

/** The permissions step's logger, in the getter form its helpers call. */
internal fun WizardPermissionsFragment.getLogger(): Logger = logger

/** The permissions step's settings, in the getter form its helpers call. */
internal fun WizardPermissionsFragment.getSettingsService(): SharedPrefsStore = settingsService
