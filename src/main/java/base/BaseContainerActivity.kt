/*
 * Builds each activity's component lazily and uses it to fill the concrete activity's fields.
 * Fragments reach it through generatedComponent(), and inject() reaches it the same way, so
 * whichever runs first creates the component from appComponent() and this activity. inject() sets
 * the logger for every activity type, then fills the DesktopFragmented fields only when
 * activityType is DESKTOP_ACTIVITY. Most of those fields come from application-level providers;
 * the permission manager and call permission requester come from the activity component.
 */
package base

import app.assistant.GAssistantManager
import androidx.lifecycle.ViewModelProvider
import app.contract.FwFragmentContract
import app.desktop.ActivityComponent
import app.desktop.ForegroundCallTracker
import app.desktop.LicenseService
import app.desktop.UiCallNotifier
import app.dispatch3.ContactsAccountConfig
import app.dispatch4.FeatureRegistry
import app.sync2.ContactsRepository
import app.logreport.CrashKeyLogger as CrashReporter
import app.util.ViewModelFactoryHelper
import app.voicemail.VoicemailService
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.syronor.dialer.CurrentCallUpdater
import com.telvafen.syronor.dialer.DialerCallback
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.telephony.OutboundRulesService
import com.telvafen.util.asserts.Asserts
import com.telvafen.syronor.app.AppStateObserver as AppState
import core.BaseActivity
import app.dispatch4.BrandRetriever
import app.desktop.MainScreenVm
import app.desktop.ResourceStrings as GlobalConstants
import app.desktop2.PermissionLauncher as CallPermissionRequester
import permissions.PermissionManager
import app.settings.SharedPrefsStore as SettingsService
import telephony.TelephonyHandle

/**
 * Hilt-style base of the app's entry-point activities; [activityType] selects the members
 * injected into the concrete activity (1 is [DesktopFragmented]). It owns the activity's
 * component, from which the fragments attached to it build theirs.
 */
abstract class BaseContainerActivity(@JvmField val activityType: Int) : BaseActivity(), FwFragmentContract {

    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees the fully built
     * component; it stays null until the first generatedComponent call.
     */
    @Volatile
    @JvmField
    var activityComponent: ActivityComponent? = null

    /**
     * Monitor held only while the component is being created in generatedComponent.
     */
    @JvmField
    val componentLock = Any()

    /**
     * Set at the start of inject(); never reset, so members are injected once per activity
     * instance.
     */
    @JvmField
    var injected = false

    /**
     * Double-checked locking, so one ActivityComponent is built per activity instance.
     */
    final override fun generatedComponent(): Any {
        // This unlocked check lets every call after the first return without taking the lock.
        if (activityComponent == null) {
            synchronized(componentLock) {
                // Checked again under the lock because another thread may have built the component
                // while this one waited; without this check two components could be created.
                if (activityComponent == null) {
                    activityComponent = ActivityComponent(appComponent(), this)
                }
            }
        }
        // Not null here: it was set either above or by another thread before it released the lock.
        return activityComponent!!
    }

    /**
     * View models asked for through this activity (by viewModels()) are built from its component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun inject() {
        if (injected) {
            return
        }
        injected = true
        // This builds the component on the first call. The cast holds because generatedComponent
        // only ever stores an ActivityComponent.
        val component = generatedComponent() as ActivityComponent
        val appComponent = component.appComponent
        // The logger is set before the switch, so an activity whose type matches no branch still
        // gets it.
        logger = appComponent.loggerProvider.get() as com.telvafen.syronor.Logger
        // Only DESKTOP_ACTIVITY has a branch; any other value leaves every field but the logger
        // untouched.
        when (activityType) {
            DESKTOP_ACTIVITY -> {
                // Throws ClassCastException if a subclass passes 1 without being a
                // DesktopFragmented.
                val activity = this as DesktopFragmented
                // sessionService, textFormatter and telephonyMonitor are held for the hosted screens
                // and read by none of the launcher's own code; the component has no binding for them.
                activity.brandRetriever = appComponent.brandRetrieverProvider.get() as BrandRetriever
                activity.licenseService = appComponent.licenseServiceProvider.get() as LicenseService
                activity.dialerManager = appComponent.dialerManagerProvider.get() as DialerCallback
                activity.voicemailService = appComponent.voicemailServiceProvider.get() as VoicemailService
                activity.currentCallVm = appComponent.currentCallVmProvider.get() as CurrentCallUpdater
                activity.keypadVm = appComponent.keypadVmProvider.get() as KeypadVm
                activity.myPhoneController = appComponent.myPhoneControllerProvider.get() as IMyPhoneController
                // Unlike the other fields, telephony is read from providerHolder, not from a
                // provider named after its type.
                activity.telephony = appComponent.providerHolder.get() as TelephonyHandle
                // The field name and the provider name differ here (desktopService comes from the
                // main screen view-model provider), so a search by field name will not find its
                // binding.
                activity.desktopService = appComponent.mainScreenVmProvider.get() as MainScreenVm
                activity.profileRegistry = appComponent.profileRegistryProvider.get() as ProfileRegistry
                activity.uiCallNotifier = appComponent.uiCallNotifierProvider.get() as UiCallNotifier
                activity.softKeyboardHelper = appComponent.softKeyboardHelperProvider.get() as SoftKeyboardHelper
                // The permission manager and the call permission requester belong to this
                // activity, not to the application.
                activity.permissionMgr = component.permissionMgrProvider.get() as PermissionManager
                activity.settingsService = appComponent.sharedPrefsStoreProvider.get() as SettingsService
                activity.appState = appComponent.appStateObserverProvider.get() as AppState
                activity.gAssistantManager = appComponent.gAssistantManagerProvider.get() as GAssistantManager
                activity.featureRegistry = appComponent.featureRegistryProvider.get() as FeatureRegistry
                activity.contactsRepository = appComponent.contactsRepositoryProvider.get() as ContactsRepository
                activity.globalConstants = appComponent.resourceStringsProvider.get() as GlobalConstants
                activity.tcxAccount = appComponent.contactsAccountConfigProvider.get() as ContactsAccountConfig
                activity.crashReportService = appComponent.crashKeyLoggerProvider.get() as CrashReporter
                // scheduledDestinationManager receives the foreground call tracker.
                activity.scheduledDestinationManager = appComponent.foregroundTrackerProvider.get() as ForegroundCallTracker
                activity.outboundRulesService = appComponent.outboundRulesServiceImplProvider.get() as OutboundRulesService
                activity.asserts = appComponent.assertsProvider.get() as Asserts
                activity.callPermissionRequester = component.callPermissionRequesterProvider.get() as CallPermissionRequester
                activity.vibrator = appComponent.vibrationControllerProvider.get() as app.notifications.VibrationController
                activity.telephonyRegistrationManager = appComponent.telephonyRegistrarProvider.get() as app.call2.TelephonyRegistrar
            }
        }
    }

    companion object {
        /**
         * Passing this as activityType makes inject() fill the DesktopFragmented fields.
         */
        const val DESKTOP_ACTIVITY = 1
    }
}
