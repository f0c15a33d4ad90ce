/*
 * Injects dependencies into a family of fragments that share this base class, choosing what to do
 * from the integer fragmentType passed to the constructor. On attach, the fragment wraps its host
 * context once in a FragmentContextWrapper. inject then asks generatedComponent for a component,
 * which a lazily built ComponentManager supplies, and copies providers and caches from it into
 * fields of the concrete fragment subclass. getContext and onGetLayoutInflater hand out wrappers
 * instead of the raw host context, and defaultViewModelProviderFactory goes through
 * ViewModelFactoryHelper. The componentContext, componentManager and injected fields are shared by
 * every path and each is set at most once per instance; every inject branch casts this to one
 * fragment class, so a subclass must pass the type code that matches its own class.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.desktop2.PermissionLauncher
import app.permission.PermissionRegistry
import app.agentlist.QueueListComponent
import app.agentlist.QueueManagementComponent
import app.blf.BlfComponent
import app.call.ContactSortKeys
import com.telvafen.syronor.dialer.CurrentCallViewModel as CurrentCallVm
import app.callhistory.CallHistoryComponent
import app.chat2.ChatAdapter
import app.chat2.ChatComponent
import app.chat2.NavigationMarkerA
import app.chatlist.ChatListBinder
import app.chatlist.ChatListComponent
import app.chatlist.ChooseProviderComponent
import app.conference.schedule.ScheduleListListener
import app.conference.schedule.TimeOfDay
import app.contactbadge.ContactBadgeComponent
import app.contactbadge.ContactBadgeServices as ContactBadgeLoader
import app.contacts2.ContactSelector
import app.contacts2.ContactLookupService as ContactLookup
import app.contract.FwFragmentContract
import app.desktop.BaseLogFragment
import app.desktop.FragmentComponent
import app.desktop.IdentityChecker
import app.desktop.LicenseService
import app.contacts2.ContactsService as DirectoryService
import app.settings.ThemeManager
import app.dialog.ClipboardCopier
import app.dispatch4.FeatureRegistry
import app.managers.ComponentManager
import app.managers.FragmentContextWrapper
import app.notifications.NotificationCoordinator
import app.permission.SpecialPermissionsRegistry
import app.audio.MetadataRetriever
import app.presence.PresenceComponent
import app.profiles.ProfileStatusPresenter
import app.recording.RecordingsPresenter
import app.recording.CallTransferController
import app.selection.SelectionHost
import app.selection.SelectionTrackerCleaner
import app.settings.SettingsMarker
import permissions.PermissionHelper
import app.status.StatusRepository
import app.storage.StorageComponent
import app.util.ContextUtil
import app.util.FragmentPreconditions
import app.util.ProvisionChecks
import app.util.ViewModelFactoryHelper
import app.voicemail.VoicemailsComponent
import app.wizard.WizardComponent
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.SoftKeyboardHelper
import com.telvafen.syronor.blf.BlfFragment
import com.telvafen.syronor.callhistory.CallHistoryAdapter
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.chatlist.ChatListFragment
import com.telvafen.syronor.chatlist.ChooseProviderFragment
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.chats.ChatParticipantsFragment
import com.telvafen.syronor.conference.ScheduleFragment
import com.telvafen.syronor.conference.ScheduleListFragment
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import com.telvafen.syronor.dialer.CurrentCallUpdater
import com.telvafen.syronor.dialer.DialerCallback
import com.telvafen.syronor.dialer.DialerComponent
import com.telvafen.syronor.dialer.DialerEffect
import com.telvafen.syronor.dialer.DialerFragment
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.syronor.forwarding.fwprofileslist.ChangeProfileStatusFragment
import com.telvafen.syronor.presence.PresenceFragment
import com.telvafen.syronor.queues.QueueListFragment
import com.telvafen.syronor.queues.QueueManagementFragment
import com.telvafen.syronor.recordings.RecordingsFragment
import com.telvafen.syronor.storage.StorageFragment
import com.telvafen.syronor.util.images.IPictureService
import com.telvafen.syronor.voicemails.VoicemailsFragment
import com.telvafen.syronor.wizard.WizardFragment
import com.telvafen.util.asserts.Asserts

/**
 * Shared Hilt injection base for fragments; [fragmentType] selects the content layout
 * and the members injected into the concrete fragment.
 */
abstract class HiltFragmentBase(@JvmField val fragmentType: Int) :
    BaseLogFragment(layoutIdFor(fragmentType)), FwFragmentContract {

    /**
     * Entry point for the Context overload of attach. The base Fragment implementation forwards to
     * onAttach(Activity) below when the host has an activity, so by the time super returns, the
     * wrapper and injection are usually already done and the steps after it do nothing. The method
     * is final so subclasses cannot skip the wrapper or the injection.
     */
    final override fun onAttach(context: Context) {
        // Must come first: the ensure methods read super.getContext(), which has no host context
        // before this call sets the host.
        super.onAttach(context)
        // Every branch calls a method with the same body, so the wrapper built is the same
        // whatever the type. For example, fragmentType 13 reaches ensureComponentContextR. Because
        // these methods are open, a subclass may override the one matching its type, and only that
        // one is called here.
        when (fragmentType) {
            CHANGE_PROFILE_STATUS_FRAGMENT -> ensureComponentContextX()
            PRESENCE_FRAGMENT -> ensureComponentContextY()
            QUEUE_LIST_FRAGMENT -> ensureComponentContextZ()
            QUEUE_MANAGEMENT -> ensureComponentContextA0()
            RECORDINGS_FRAGMENT -> ensureComponentContextB0()
            STORAGE_FRAGMENT -> ensureComponentContextC0()
            VOICEMAILS_FRAGMENT -> ensureComponentContextD0()
            WIZARD_FRAGMENT -> ensureComponentContextE0()
            DIALER_FRAGMENT -> ensureComponentContextW()
            BLF_FRAGMENT -> ensureComponentContextN()
            CALL_HISTORY_FRAGMENT -> ensureComponentContextO()
            CHAT_LIST_FRAGMENT -> ensureComponentContextP()
            CHOOSE_PROVIDER_FRAGMENT -> ensureComponentContextQ()
            CHAT_FRAGMENT -> ensureComponentContextR()
            CHAT_PARTICIPANTS_FRAGMENT -> ensureComponentContextS()
            SCHEDULE_FRAGMENT -> ensureComponentContextT()
            SCHEDULE_LIST_FRAGMENT -> ensureComponentContextU()
            else -> ensureComponentContextV()
        }
        // Runs only once the wrapper is in place; the injected flag makes this call return at once
        // when onAttach(Activity) already injected.
        inject()
    }

    /**
     * Activity overload of attach, reached from the base onAttach(Context) when the host has an
     * activity. It checks that a second attach targets the same activity, because componentContext
     * is never replaced once set and would keep wrapping the first host.
     */
    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Stays false when no wrapper exists yet; the check below accepts that case through its
        // null test instead.
        var contextValidated = false
        componentContext?.let {
            // Identity comparison: the context that ComponentManager.unwrap returns must be the
            // very same activity object, not just an equal one. Example: an instance kept across
            // an activity recreation still wraps the old activity, so this yields false.
            contextValidated = ComponentManager.unwrap(it) === activity
        }
        // The condition holds on a first attach (no wrapper yet) or on a repeat attach to the same
        // activity; both the condition and the message go to FragmentPreconditions.checkState.
        FragmentPreconditions.checkState(
            componentContext == null || contextValidated,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        // Same dispatch as in onAttach(Context); on a first attach this is where the wrapper is
        // created, since super.onAttach(activity) has already set the host.
        when (fragmentType) {
            CHANGE_PROFILE_STATUS_FRAGMENT -> ensureComponentContextX()
            PRESENCE_FRAGMENT -> ensureComponentContextY()
            QUEUE_LIST_FRAGMENT -> ensureComponentContextZ()
            QUEUE_MANAGEMENT -> ensureComponentContextA0()
            RECORDINGS_FRAGMENT -> ensureComponentContextB0()
            STORAGE_FRAGMENT -> ensureComponentContextC0()
            VOICEMAILS_FRAGMENT -> ensureComponentContextD0()
            WIZARD_FRAGMENT -> ensureComponentContextE0()
            DIALER_FRAGMENT -> ensureComponentContextW()
            BLF_FRAGMENT -> ensureComponentContextN()
            CALL_HISTORY_FRAGMENT -> ensureComponentContextO()
            CHAT_LIST_FRAGMENT -> ensureComponentContextP()
            CHOOSE_PROVIDER_FRAGMENT -> ensureComponentContextQ()
            CHAT_FRAGMENT -> ensureComponentContextR()
            CHAT_PARTICIPANTS_FRAGMENT -> ensureComponentContextS()
            SCHEDULE_FRAGMENT -> ensureComponentContextT()
            SCHEDULE_LIST_FRAGMENT -> ensureComponentContextU()
            else -> ensureComponentContextV()
        }
        // When reached through onAttach(Context), this is the call that actually injects; the
        // later inject call there then finds injected already true.
        inject()
    }

    /**
     * Wrapper around the host context. It is null until the first ensure call and is then created
     * once by whichever ensure method runs first, after which getContext returns it.
     */
    @JvmField
    var componentContext: FragmentContextWrapper? = null

    /**
     * Read from the host context when the wrapper is made; when true, getContext keeps returning
     * the wrapper even after the base context has become null.
     */
    @JvmField
    var contextFixDisabled = false

    /**
     * Builds the wrapper only when none exists, so repeated attaches and every getContext call
     * after the first cost just a null check. Reached for type 7 (WIZARD_FRAGMENT); the other
     * ensure methods share this body and differ only in which type calls them.
     */
    open fun ensureComponentContextE0() {
        if (componentContext == null) {
            // Calls super.getContext() rather than getContext(), because getContext() is
            // overridden below to call these ensure methods and would recurse.
            componentContext = FragmentContextWrapper(super.getContext(), this)
            // Evaluated only together with the wrapper, so the flag reflects the host context at
            // first creation and is not refreshed afterwards.
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 6 (VOICEMAILS_FRAGMENT); same once-only rule as ensureComponentContextE0.
     */
    open fun ensureComponentContextD0() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 5 (STORAGE_FRAGMENT); builds nothing when a wrapper already exists.
     */
    open fun ensureComponentContextC0() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 4 (RECORDINGS_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextB0() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 3 (QUEUE_MANAGEMENT); same once-only creation.
     */
    open fun ensureComponentContextA0() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 2 (QUEUE_LIST_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextZ() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 1 (PRESENCE_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextY() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 0 (CHANGE_PROFILE_STATUS_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextX() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 8 (DIALER_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextW() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 9 (BLF_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextN() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 10 (CALL_HISTORY_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextO() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 11 (CHAT_LIST_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextP() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 12 (CHOOSE_PROVIDER_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextQ() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 13 (CHAT_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextR() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 14 (CHAT_PARTICIPANTS_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextS() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 15 (SCHEDULE_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextT() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 16 (SCHEDULE_LIST_FRAGMENT); same once-only creation.
     */
    open fun ensureComponentContextU() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Reached for type 17 (CONTACT_BADGE_FRAGMENT) and for any other value that the dispatchers do
     * not list by name.
     */
    open fun ensureComponentContextV() {
        if (componentContext == null) {
            componentContext = FragmentContextWrapper(super.getContext(), this)
            contextFixDisabled = ContextUtil.isContextFixDisabled(super.getContext())
        }
    }

    /**
     * Hands out the wrapper in place of the raw host context, so anything resolved through
     * getContext sees FragmentContextWrapper. It is final so subclasses cannot return the
     * unwrapped context.
     */
    final override fun getContext(): Context? {
        return when {
            // With no host context and the flag false, returns null, as a detached fragment would.
            // Example: before the first attach, contextFixDisabled still has its initial false, so
            // the result is null and no wrapper is built.
            super.getContext() == null && !contextFixDisabled -> null
            else -> {
                // Covers a call that arrives before either onAttach: the wrapper is built here on
                // first use, and later calls only pass the null check.
                when (fragmentType) {
                    CHANGE_PROFILE_STATUS_FRAGMENT -> ensureComponentContextX()
                    PRESENCE_FRAGMENT -> ensureComponentContextY()
                    QUEUE_LIST_FRAGMENT -> ensureComponentContextZ()
                    QUEUE_MANAGEMENT -> ensureComponentContextA0()
                    RECORDINGS_FRAGMENT -> ensureComponentContextB0()
                    STORAGE_FRAGMENT -> ensureComponentContextC0()
                    VOICEMAILS_FRAGMENT -> ensureComponentContextD0()
                    WIZARD_FRAGMENT -> ensureComponentContextE0()
                    DIALER_FRAGMENT -> ensureComponentContextW()
                    BLF_FRAGMENT -> ensureComponentContextN()
                    CALL_HISTORY_FRAGMENT -> ensureComponentContextO()
                    CHAT_LIST_FRAGMENT -> ensureComponentContextP()
                    CHOOSE_PROVIDER_FRAGMENT -> ensureComponentContextQ()
                    CHAT_FRAGMENT -> ensureComponentContextR()
                    CHAT_PARTICIPANTS_FRAGMENT -> ensureComponentContextS()
                    SCHEDULE_FRAGMENT -> ensureComponentContextT()
                    SCHEDULE_LIST_FRAGMENT -> ensureComponentContextU()
                    else -> ensureComponentContextV()
                }
                // Once created, the wrapper is returned whenever the branch above does not apply,
                // which includes the case where the base context is null but contextFixDisabled is
                // true.
                componentContext
            }
        }
    }

    @Volatile
    @JvmField
    var componentManager: ComponentManager? = null

    /**
     * Monitor used only while creating componentManager; the later generatedComponent calls on the
     * manager run outside it.
     */
    @JvmField
    val componentLock = Any()

    /**
     * Double-checked creation. The unlocked test avoids taking the lock once the manager exists,
     * and the second test inside the lock stops two threads that both saw null from each building
     * a manager. Reached for type 4 (RECORDINGS_FRAGMENT).
     */
    private fun lazyComponentA(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        // The manager is non-null here because this thread either saw it already set or set it
        // under the lock; the component itself comes from ComponentManager.generatedComponent.
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation as lazyComponentA, for type 5 (STORAGE_FRAGMENT).
     */
    private fun lazyComponentB(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 6 (VOICEMAILS_FRAGMENT).
     */
    private fun lazyComponentC(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 7 (WIZARD_FRAGMENT).
     */
    private fun lazyComponentD(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 8 (DIALER_FRAGMENT).
     */
    private fun lazyComponentE(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 9 (BLF_FRAGMENT).
     */
    private fun lazyComponentF(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 10 (CALL_HISTORY_FRAGMENT).
     */
    private fun lazyComponentG(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 11 (CHAT_LIST_FRAGMENT).
     */
    private fun lazyComponentH(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 12 (CHOOSE_PROVIDER_FRAGMENT).
     */
    private fun lazyComponentI(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 13 (CHAT_FRAGMENT).
     */
    private fun lazyComponentJ(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 14 (CHAT_PARTICIPANTS_FRAGMENT).
     */
    private fun lazyComponentK(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 15 (SCHEDULE_FRAGMENT).
     */
    private fun lazyComponentL(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 16 (SCHEDULE_LIST_FRAGMENT).
     */
    private fun lazyComponentM(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Same double-checked creation, for type 3 (QUEUE_MANAGEMENT).
     */
    private fun lazyComponentZ(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns the component that inject casts to a type-specific interface. Every branch uses the
     * one componentManager field, so whichever call comes first creates it. For example, type 8
     * goes to lazyComponentE, while type 0 falls to the else branch.
     */
    final override fun generatedComponent(): Any {
        return when (fragmentType) {
            QUEUE_MANAGEMENT -> lazyComponentZ()
            RECORDINGS_FRAGMENT -> lazyComponentA()
            STORAGE_FRAGMENT -> lazyComponentB()
            VOICEMAILS_FRAGMENT -> lazyComponentC()
            WIZARD_FRAGMENT -> lazyComponentD()
            DIALER_FRAGMENT -> lazyComponentE()
            BLF_FRAGMENT -> lazyComponentF()
            CALL_HISTORY_FRAGMENT -> lazyComponentG()
            CHAT_LIST_FRAGMENT -> lazyComponentH()
            CHOOSE_PROVIDER_FRAGMENT -> lazyComponentI()
            CHAT_FRAGMENT -> lazyComponentJ()
            CHAT_PARTICIPANTS_FRAGMENT -> lazyComponentK()
            SCHEDULE_FRAGMENT -> lazyComponentL()
            SCHEDULE_LIST_FRAGMENT -> lazyComponentM()
            else -> {
                // Handles types 0, 1, 2 and 17, plus any unlisted value, with the same
                // double-checked creation written inline.
                if (componentManager == null) {
                    synchronized(componentLock) {
                        if (componentManager == null) {
                            componentManager = ComponentManager(this)
                        }
                    }
                }
                componentManager!!.generatedComponent()
            }
        }
    }

    /**
     * Copies dependencies into the concrete fragment's fields, choosing the branch by
     * fragmentType. Each branch casts the component to FragmentComponent to reach appComponent,
     * and some also read its activityComponent or its fragment-scope caches. Because
     * generatedComponent and the wrapper are needed first, both onAttach overloads call this only
     * after their ensure step.
     */
    fun inject() {
        when (fragmentType) {
            CHANGE_PROFILE_STATUS_FRAGMENT -> {
                // The flag is set before any lookup, so the block runs at most once per instance
                // even though both onAttach overloads call inject.
                if (!injected) {
                    injected = true
                    // The component must implement both ChangeProfileStatusComponent and
                    // FragmentComponent; the second cast is what gives access to the providers.
                    val component = generatedComponent() as ChangeProfileStatusComponent
                    val fragment = this as ChangeProfileStatusFragment
                    val fragmentComponent = (component as FragmentComponent)
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    // The presenter is constructed here from the registry and status-repository
                    // lookups rather than taken from a provider, while editPresenter comes from
                    // the fragment component's createPresenter.
                    val registry = appComponent.profileRegistryProvider.get() as ProfileRegistry
                    val statusRepository = appComponent.statusRepositoryProvider.get() as StatusRepository
                    (fragment).presenter = ProfileStatusPresenter(registry, statusRepository)
                    (fragment).editPresenter = fragmentComponent.createPresenter()
                }
            }
            // Uses only app-scope providers; nothing is read from the activity or fragment scopes
            // for this type.
            PRESENCE_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as PresenceComponent
                    val fragment = this as PresenceFragment
                    val appComponent = (component as FragmentComponent).appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).softKeyboardHelper = appComponent.softKeyboardHelperProvider.get() as SoftKeyboardHelper
                    (fragment).phoneController = appComponent.myPhoneControllerProvider.get() as IMyPhoneController
                    (fragment).schedulers = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    (fragment).asserts = appComponent.assertsProvider.get() as Asserts
                    (fragment).keypadVm = appComponent.keypadVmProvider.get() as KeypadVm
                }
            }
            // Needs only the logger; the component's activity and fragment parts are not read.
            QUEUE_LIST_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as QueueListComponent
                    (this as QueueListFragment).logger =
                        (component as FragmentComponent).appComponent.loggerProvider.get() as Logger
                }
            }
            // The navigator is the hosting activity itself, cast to DesktopFragmented, so this
            // type requires a host activity that implements that interface.
            QUEUE_MANAGEMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as QueueManagementComponent
                    val fragment = this as QueueManagementFragment
                    val fragmentComponent = (component as FragmentComponent)
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).schedulers = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    (fragment).keypadVm = appComponent.keypadVmProvider.get() as KeypadVm
                    (fragment).navigator = fragmentComponent.activityComponent.activity as DesktopFragmented
                }
            }
            // The component is cast to CallTransferController and then to FragmentComponent. The
            // presenter comes from the fragment-scope settingsCache and the selection cleaner from
            // dialerCache, not from app-scope providers.
            RECORDINGS_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as CallTransferController
                    val fragment = this as RecordingsFragment
                    val fragmentComponent = (component as FragmentComponent)
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).presenter = fragmentComponent.settingsCache.get() as RecordingsPresenter
                    (fragment).profileRegistry = appComponent.profileRegistryProvider.get() as ProfileRegistry
                    // Resolved but not stored.
                    val provider = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    (fragment).selectionCleaner =
                        fragmentComponent.dialerCache.get() as SelectionTrackerCleaner
                }
            }
            // Logger only; the component is cast to StorageComponent before reaching appComponent.
            STORAGE_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as StorageComponent
                    (this as StorageFragment).logger =
                        (component as FragmentComponent).appComponent.loggerProvider.get() as Logger
                }
            }
            // Mixes app-scope providers with the fragment-scope dialerCache for the selection
            // cleaner, the same source that the recordings and chat branches use.
            VOICEMAILS_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as VoicemailsComponent
                    val fragment = this as VoicemailsFragment
                    val fragmentComponent = (component as FragmentComponent)
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).profileRegistry = appComponent.profileRegistryProvider.get() as ProfileRegistry
                    (fragment).schedulers = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    (fragment).asserts = appComponent.assertsProvider.get() as Asserts
                    (fragment).selectionCleaner =
                        fragmentComponent.dialerCache.get() as SelectionTrackerCleaner
                }
            }
            // Draws from three scopes: app providers, the activity component's
            // viewPagerHelperProvider for the permission helper, and the activity scope's sipStore
            // for special permissions. runtimePermissions and settingsStore are filled from
            // dataLoaderProvider and dataSourceProvider, each cast to the type its field needs.
            WIZARD_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as WizardComponent
                    val fragment = this as WizardFragment
                    val fragmentComponent = (component as FragmentComponent)
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).runtimePermissions = appComponent.dataLoaderProvider.get() as PermissionRegistry
                    (fragment).profileRegistry = appComponent.profileRegistryProvider.get() as ProfileRegistry
                    (fragment).settingsStore = appComponent.dataSourceProvider.get() as SettingsMarker
                    (fragment).permissionHelper =
                        fragmentComponent.activityComponent.viewPagerHelperProvider.get() as PermissionHelper
                    (fragment).licenseService = appComponent.licenseServiceProvider.get() as LicenseService
                    (fragment).networkStateNotifier =
                        appComponent.networkStateNotifierProvider.get() as com.telvafen.syronor.util.NetworkStateNotifier
                    (fragment).specialPermissions =
                        fragmentComponent.activityComponent.activityScope.sipStore.get() as SpecialPermissionsRegistry
                }
            }
            // All lookups here come from app-scope providers; the navigator and call controller
            // are constructed in place.
            DIALER_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as DialerComponent
                    // callController is built from fragment.dialerPresenter, so that property is
                    // read during attach, before the fragment's own creation callbacks; whatever
                    // it returns at that moment is what the controller receives.
                    val fragment = this as DialerFragment
                    val appComponent = (component as FragmentComponent).appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).dialerCallback = appComponent.dialerCallbackProvider.get() as DialerCallback
                    (fragment).currentCallUpdater = appComponent.currentCallUpdaterProvider.get() as CurrentCallUpdater
                    (fragment).keypadVm = appComponent.keypadVmProvider.get() as KeypadVm
                    (fragment).currentCallVm = appComponent.currentCallVmProvider.get() as CurrentCallVm
                    // Resolved but not stored.
                    val contactLookup = appComponent.contactLookupProvider.get() as ContactLookup
                    (fragment).dialerEffect = appComponent.dialerEffectProvider.get() as DialerEffect
                    // The navigator and the call buttons' controller belong to this fragment (the
                    // audio route controller is made by the fragment itself).
                    (fragment).dialerNavigator = com.telvafen.syronor.dialer.DialerFragmentNavigator(fragment)
                    (fragment).callController = com.telvafen.syronor.dialer.DialerCallController(fragment.dialerPresenter)
                    (fragment).contactSortKeys = appComponent.contactSortKeysProvider.get() as ContactSortKeys
                    (fragment).schedulerProvider = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    (fragment).asserts = appComponent.assertsProvider.get() as Asserts
                }
            }
            // App-scope providers only: logger, schedulers, keypad view model and asserts.
            BLF_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as BlfComponent
                    val fragment = this as BlfFragment
                    val appComponent = (component as FragmentComponent).appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).schedulers = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    (fragment).keypadVm = appComponent.keypadVmProvider.get() as KeypadVm
                    (fragment).asserts = appComponent.assertsProvider.get() as Asserts
                }
            }
            // The adapter is constructed here from a scheduler-provider lookup rather than taken
            // from a provider, and the navigator is the host activity cast to DesktopFragmented.
            CALL_HISTORY_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as CallHistoryComponent
                    val fragment = this as CallHistoryFragment
                    val fragmentComponent = (component as FragmentComponent)
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    // Used only to construct CallHistoryAdapter; this branch sets no scheduler
                    // field on the fragment.
                    val provider = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    (fragment).adapter = CallHistoryAdapter(
                        provider
                    )
                    (fragment).displayModule = appComponent.displayModuleProvider.get() as ThemeManager
                    (fragment).profileRegistry = appComponent.profileRegistryProvider.get() as ProfileRegistry
                    (fragment).navigator = fragmentComponent.activityComponent.activity as DesktopFragmented
                    (fragment).keypadVm = appComponent.keypadVmProvider.get() as KeypadVm
                    (fragment).notificationManager = appComponent.notificationCoordinatorProvider.get() as NotificationCoordinator
                }
            }
            // The binder comes from the fragment-scope chatsCache, and desktopFragmented is the
            // hosting activity cast directly, so the host must implement DesktopFragmented.
            CHAT_LIST_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as ChatListComponent
                    val fragment = this as ChatListFragment
                    val fragmentComponent = (component as FragmentComponent)
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).themeManager = appComponent.displayModuleProvider.get() as ThemeManager
                    // Resolved but not stored.
                    val provider = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    (fragment).notificationManager =
                        appComponent.notificationCoordinatorProvider.get() as NotificationCoordinator
                    (fragment).chatListBinder = fragmentComponent.chatsCache.get() as ChatListBinder
                    (fragment).desktopFragmented = fragmentComponent.activityComponent.activity as DesktopFragmented
                    // Resolved but not stored.
                    val registry = appComponent.profileRegistryProvider.get() as ProfileRegistry
                }
            }
            // Logger, picture service and asserts, all from app-scope providers.
            CHOOSE_PROVIDER_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as ChooseProviderComponent
                    val fragment = this as ChooseProviderFragment
                    val appComponent = (component as FragmentComponent).appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).pictureService = appComponent.pictureServiceProvider.get() as IPictureService
                    (fragment).asserts = appComponent.assertsProvider.get() as Asserts
                }
            }
            // The largest branch: it constructs a ChatAdapter and a MetadataRetriever in place and
            // pulls from the app, activity and fragment scopes.
            CHAT_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as ChatComponent
                    val fragment = this as ChatFragment
                    val fragmentComponent = (component as FragmentComponent)
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    // The adapter gets its own picture-service, logger and asserts lookups,
                    // separate from those assigned to the fragment's fields.
                    val service = appComponent.pictureServiceProvider.get() as IPictureService
                    // The selection host is the fragment held by the fragment component, so that
                    // fragment must implement SelectionHost.
                    val selectionHost = fragmentComponent.fragment as SelectionHost
                    val logger = appComponent.loggerProvider.get() as Logger
                    val asserts = appComponent.assertsProvider.get() as Asserts
                    val featureRegistry = appComponent.featureRegistryProvider.get() as FeatureRegistry
                    (fragment).adapter = ChatAdapter(
                        service,
                        selectionHost,
                        logger,
                        asserts,
                        featureRegistry
                    )
                    (fragment).displayModule = appComponent.displayModuleProvider.get() as ThemeManager
                    // Activity-scope source for dialerEffect and callClicks; the dialer branch
                    // instead takes its dialerEffect from the app scope.
                    val activityComponent = fragmentComponent.activityComponent
                    (fragment).dialerEffect = activityComponent.effectHandlerProvider.get() as DialerEffect
                    (fragment).pictureService = appComponent.pictureServiceProvider.get() as IPictureService
                    (fragment).identityTest = appComponent.identityCheckerProvider.get() as IdentityChecker
                    (fragment).schedulers = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    (fragment).softKeyboardHelper = appComponent.softKeyboardHelperProvider.get() as SoftKeyboardHelper
                    (fragment).callClicks = activityComponent.callClicksProvider.get() as PermissionLauncher
                    (fragment).selectionCleaner =
                        fragmentComponent.dialerCache.get() as SelectionTrackerCleaner
                    // This is the application context from the singleton module, checked for null
                    // before MetadataRetriever receives it.
                    val appContext = appComponent.applicationContextModule.applicationContext
                    ProvisionChecks.checkNotNull(appContext)
                    val provider = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    // MetadataRetriever gets its own scheduler provider and logger lookups, separate
                    // from the ones already assigned to the fragment.
                    val overlayLogger = appComponent.loggerProvider.get() as Logger
                    (fragment).viewModelLazy = MetadataRetriever(
                        appContext,
                        provider,
                        overlayLogger
                    )
                    (fragment).profileRegistry = appComponent.profileRegistryProvider.get() as ProfileRegistry
                    (fragment).asserts = appComponent.assertsProvider.get() as Asserts
                    (fragment).contactsService = appComponent.contactsServiceProvider.get() as app.contacts2.ContactsService
                    (fragment).chatSettings = appComponent.chatSettingsProvider.get() as settings.ChatSettings
                    (fragment).desktopService = appComponent.chatDesktopServiceProvider.get() as core.ChatDesktopService
                    (fragment).permissionHelper =
                        fragmentComponent.activityComponent.viewPagerHelperProvider.get() as PermissionHelper
                    (fragment).mediaHelper = appComponent.mediaHelperProvider.get() as audio.MediaHelper
                    (fragment).notificationManager =
                        appComponent.notificationCoordinatorProvider.get() as NotificationCoordinator
                }
            }
            // Only the logger is set, through the component cast to NavigationMarkerA.
            CHAT_PARTICIPANTS_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as NavigationMarkerA
                    val fragment = this as ChatParticipantsFragment
                    (fragment).logger =
                        (component as FragmentComponent).appComponent.loggerProvider.get() as Logger
                    // The chat view model is not injected: the fragment's getter takes the main
                    // graph's one on first use.
                }
            }
            // callClicks comes from the activity component, while logger and schedulers come from
            // app-scope providers.
            SCHEDULE_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as TimeOfDay
                    val fragment = this as ScheduleFragment
                    val fragmentComponent = (component as FragmentComponent)
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).callClicks =
                        fragmentComponent.activityComponent.callClicksProvider.get() as PermissionLauncher
                    (fragment).schedulers = appComponent.schedulerProviderProvider.get() as SchedulerProvider
                    // The activity scope's clipboard helper (AppComponent2 store 7).
                    (fragment).clipboardCopier = fragmentComponent.app.notificationStore.get() as ClipboardCopier
                }
            }
            // Logger only; the component is cast to ScheduleListListener before reaching
            // appComponent.
            SCHEDULE_LIST_FRAGMENT -> {
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as ScheduleListListener
                    (this as ScheduleListFragment).logger =
                        (component as FragmentComponent).appComponent.loggerProvider.get() as Logger
                }
            }
            else -> {
                // Reached for type 17 and for any value without its own branch; the casts below
                // require the fragment to be a ContactBadgeFragment whose component is a
                // ContactBadgeComponent.
                if (!injected) {
                    injected = true
                    val component = generatedComponent() as ContactBadgeComponent
                    val fragment = this as ContactBadgeFragment
                    val fragmentComponent = (component as FragmentComponent)
                    // The presenter comes from the fragment-scope meetingCache, and callClicks
                    // from the activity component's provider.
                    val appComponent = fragmentComponent.appComponent
                    (fragment).logger = appComponent.loggerProvider.get() as Logger
                    (fragment).presenter = fragmentComponent.meetingCache.get() as ContactBadgeLoader
                    // Resolved but not stored.
                    val directoryService = appComponent.directoryServiceProvider.get() as DirectoryService
                    (fragment).pictureService = appComponent.pictureServiceProvider.get() as IPictureService
                    (fragment).callClicks =
                        fragmentComponent.activityComponent.callClicksProvider.get() as PermissionLauncher
                    (fragment).keypadVm = appComponent.keypadVmProvider.get() as KeypadVm
                    (fragment).asserts = appComponent.assertsProvider.get() as Asserts
                    // The activity scope's clipboard helper (AppComponent2 store 7).
                    (fragment).clipboardService = fragmentComponent.app.notificationStore.get() as ClipboardCopier
                }
            }
        }
    }

    /**
     * Set by the first inject call and not cleared in this class, so injection happens once per
     * fragment instance even across a detach and reattach.
     */
    @JvmField
    var injected = false

    /**
     * Each read asks ViewModelFactoryHelper for a factory built from this fragment and the
     * superclass's default factory, so view models from the default provider go through that
     * helper.
     */
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryHelper.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Final, so every subclass inflates its views through a wrapped context.
     */
    final override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        // The inflater the base class would use is obtained first, and the clone below is made
        // from it.
        val original = super.onGetLayoutInflater(bundle)
        // cloneInContext returns an inflater bound to a new FragmentContextWrapper made from the
        // original inflater and this fragment, so views inflated from it get that wrapper as their
        // context; this wrapper is a separate object from componentContext.
        return original.cloneInContext(
            FragmentContextWrapper(
                original,
                this
            )
        )
    }

    /**
     * Type codes for the fragmentType constructor argument, plus the value each type passes to
     * BaseLogFragment's constructor.
     */
    companion object {
        /**
         * Codes run from 0 to 17 with no gaps. Each dispatcher branches on them, and any value
         * outside them takes the else branches, which belong to the contact badge type.
         */
        private const val CHANGE_PROFILE_STATUS_FRAGMENT = 0
        private const val PRESENCE_FRAGMENT = 1
        private const val QUEUE_LIST_FRAGMENT = 2
        private const val QUEUE_MANAGEMENT = 3
        private const val RECORDINGS_FRAGMENT = 4
        private const val STORAGE_FRAGMENT = 5
        private const val VOICEMAILS_FRAGMENT = 6
        private const val WIZARD_FRAGMENT = 7
        private const val DIALER_FRAGMENT = 8
        private const val BLF_FRAGMENT = 9
        private const val CALL_HISTORY_FRAGMENT = 10
        private const val CHAT_LIST_FRAGMENT = 11
        private const val CHOOSE_PROVIDER_FRAGMENT = 12
        private const val CHAT_FRAGMENT = 13
        private const val CHAT_PARTICIPANTS_FRAGMENT = 14
        private const val SCHEDULE_FRAGMENT = 15
        private const val SCHEDULE_LIST_FRAGMENT = 16
        /**
         * Used only by layoutIdFor; the dispatchers reach this type through their else branches
         * rather than by name.
         */
        private const val CONTACT_BADGE_FRAGMENT = 17

        /** The nav-graph destination of the profile-dependent fragment types; 0 means none. */
        private fun layoutIdFor(fragmentType: Int): Int = when (fragmentType) {
            // These are destination ids, passed to BaseLogFragment as its destinationId: a profile
            // switch pops that destination. Types not listed here get 0 and stay open.
            QUEUE_MANAGEMENT -> 2131362769
            // Example: type 12 yields this nonzero value, while types such as 0 or 8 fall to else
            // and yield 0.
            CHOOSE_PROVIDER_FRAGMENT -> 2131362089
            CHAT_FRAGMENT -> 2131362076
            CHAT_PARTICIPANTS_FRAGMENT -> 2131362078
            SCHEDULE_FRAGMENT -> 2131362807
            // Six types get a nonzero value here; the other twelve get 0.
            CONTACT_BADGE_FRAGMENT -> 2131362105
            else -> 0
        }
    }
}
