package app.notifications

import app.settings.SharedPrefsStore

/*
 * Names NotificationSetupSupplier reads by: a settings store's read is the stored boolean, or
 * null when none is stored.
 */

internal fun SharedPrefsStore.read(key: String): Boolean? = getBooleanOrNull(key)

/** The migrations the version upgrade runs, under the name the upgrade reads them by. */
internal val app.desktop.LicenseService.storage: app.dialog.MigrationService get() = settings

/** The version upgrade's log tag. */
internal val app.desktop.LicenseService.Companion.TAG: String get() = app.desktop.LicenseService.logTag

/** The launcher's preferences are its settings store. */
internal val com.telvafen.syronor.DesktopFragmented.preferences get() = settingsService

/** A contact badge's updates are its view model's contact updates. */
internal val app.contactbadge.ContactBadgeViewModel.updates get() = contactUpdates
