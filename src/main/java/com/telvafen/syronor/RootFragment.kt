/*
 * Decides where to go each time the fragment starts. Five sources are passed together to k_2.d:
 * the license state, the registry's active-profile stream and three boolean settings with their
 * defaults. Only the first combined value is taken. That value, a StreamErrors handler tagged
 * "navigation stream" and LambdaDispatch(13, this) go to V4_2.d alongside disposables. onAttach
 * must fill the fields before onStart reads them, and the view shown is an empty transparent
 * placeholder.
 */
package com.telvafen.syronor


import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chats.data.LambdaDispatch
import app.desktop.BaseLogFragment as BaseFragment
import app.desktop.AppLog as GlobalLog
import app.desktop.LicenseService
import app.desktop.LogLevel
import app.permission.PermissionRegistry
import app.permission.SpecialPermissionsRegistry
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.settings.SharedPrefsStore as SettingsService
import sync.UserSyncService
import util.StreamErrors
import app.shared.S4_2
import app.shared.V4_2
import app.util.k_2
import wizard.WizardFlow
import wizard.WizardSettings

/**
 * Checks license and profile status and navigates to the appropriate destination.
 */
@AndroidEntryPoint
class RootFragment : BaseFragment() {
    @Inject
    internal lateinit var profileRegistry : ProfileRegistry
    @Inject internal lateinit var licenseService : LicenseService
    @Inject internal lateinit var settingsService : SettingsService
    @Inject internal lateinit var wizardSettings : WizardSettings
    @Inject internal lateinit var wizardFlow : WizardFlow
    @Inject internal lateinit var userSyncService : UserSyncService
    // Read by the routing step: the wizard is shown again while a required access is missing.
    @Inject internal lateinit var permissionsRegistry : PermissionRegistry
    @Inject internal lateinit var specialPermissionsRegistry : SpecialPermissionsRegistry

    /**
     * Set on the first onAttach, so a fragment attached again keeps the objects it already holds
     * instead of fetching new ones.
     */
    private var injected = false

    /** The hand-written component's injection (Hilt is not here): the fields above, once per instance. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val component = app.managers.ComponentManager(this).generatedComponent() as app.desktop.FragmentComponent
            val appComponent = component.appComponent
            // log belongs to the base fragment and is filled here from the app component, like the
            // injected fields.
            log = appComponent.loggerProvider.get() as Logger
            profileRegistry = appComponent.profileRegistryProvider.get() as ProfileRegistry
            licenseService = appComponent.licenseServiceProvider.get() as LicenseService
            settingsService = appComponent.sharedPrefsStoreProvider.get() as SettingsService
            permissionsRegistry = appComponent.permissionRegistryProvider.get() as PermissionRegistry
            // This one is taken from the activity component's scope rather than from the app
            // component.
            specialPermissionsRegistry = component.activityComponent.activityScope.sipStore.get() as SpecialPermissionsRegistry
            // These three are built with their constructors instead of being taken from a
            // component, so each fragment instance gets its own.
            wizardSettings = WizardSettings()
            wizardFlow = WizardFlow()
            userSyncService = UserSyncService()
        }
    }

    override fun onStart() {
        super.onStart()

        // firstOrError makes this a one-shot decision per start. It yields the first combined
        // value, or an error if the sources end without one. A new subscription is made on every
        // onStart.
        S4_2.a(disposables, V4_2.d(
            k_2.d(
                    licenseService.licenseState,
                    profileRegistry.activeProfileStream,
                    settingsService.observeBoolean("settings.show_wizard", true),
                    settingsService.observeBoolean("settings.ignore_fullscreen_notifications", false),
                    settingsService.observeBoolean("settings.ignore_battery_setup", false)).firstOrError(),
            StreamErrors.handler(this, "navigation stream"),
            LambdaDispatch(13, this)))
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?) : View {
        // The global level is checked first. When no logger is set, the message goes to
        // android.util.Log instead.
        if (GlobalLog.level <= LogLevel.Info) {
            val logger = GlobalLog.logger
            if (logger != null) {
                if (logger.level <= LogLevel.Info) {
                    logger.sink.log(LogLevel.Info, logTag, "onCreate")
                }
            } else {
                Log.println(Log.INFO, logTag, "onCreate")
            }
        }
        // container is null when the view has no parent, so the fragment's own context is used
        // then. requireContext throws if the fragment is detached.
        val ctx = container?.context ?: requireContext()
        return View(ctx).apply {
            setBackgroundColor(ctx.getColor(R.color.transparent))
        }
    }
}
