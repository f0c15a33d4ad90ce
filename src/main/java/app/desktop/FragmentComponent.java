/*
 * Per-fragment component that holds the fragment, the application component and the
 * activity-scoped AppComponent2, and implements the many injector and listener interfaces the
 * fragments need. Its four per-fragment providers are ProviderFactory2 instances with indexes 0 to
 * 3, each wrapped in ScopedProvider.scoped. ProviderFactory2 reads the fragment and dialerCache
 * back from this object when a value is requested. createPresenter builds a forwarding-profile
 * presenter from two application bindings.
 */
package app.desktop;

import androidx.fragment.app.Fragment;

import app.chat2.ChatCallback;
import app.chat2.ChatActionTarget;
import app.chat2.ChatFunction;
import app.chat2.ChatViewAction;
import app.audio.AudioListener;
import app.blf.BlfListener;
import app.callhistory.CallHistoryListener;
import app.chatlist.ChatListListener;
import app.chatlist.ChatListFilter;
import app.chatlist.ChatListSorter;
import app.chat2.ChatFragmentListener;
import app.chat2.ChatHeaderListener;
import app.chat2.NavigationMarkerA;
import app.chat2.ChatEventListener;
import app.chat2.ChatStateListener;
import app.queues.adapter.QueueListener;
import app.queues.adapter.QueueAdapterHost;
import app.conference.schedule.ScheduleListView;
import app.conference.schedule.TimeOfDay;
import app.conference.schedule.ScheduleListListener;
import app.contacts2.ContactsListener;
import app.contacts2.ContactsCallbacks;
import app.contactbadge.ContactBadgeListener;
import app.contacts3.ContactsHost;
import app.desktop2.DesktopHost;
import dorvatro.DorvaTroListener;
import com.telvafen.syronor.dialer.DialerViewState;
import com.telvafen.syronor.dialer.DialerCommand;
import com.telvafen.syronor.dialer.DialerSideEffect;
import app.forwarding.ForwardArgsMarker;
import app.forwarding.ForwardCallback;
import app.forwarding2.FwComponentEntryPoint;
import app.forwarding2.AwayFwComponentEntryPoint;
import app.forwarding2.EditFwProfilePresenter;
import app.forwarding2.ForwardControllerBundle;
import app.forwarding3.FwProfileRepository;
import app.base.BaseCallbacks;
import app.base.BaseListener;
import app.presence.PresenceListener;
import app.profiles.ProfileListener;
import app.profiles.ProfileSource;
import app.agentlist.AgentListListener;
import app.agentlist.AgentListCallback;
import app.recording.RecordingsHost;
import app.settings.SettingsMarker;
import app.settings.SettingsListener;
import storage.ui.StorageListener;
import app.dialog.DialogListener;
import injection.VerboseWarningDialogInjector;
import app.voicemail.VoicemailListener;
import app.ui.UiListener;
import app.ui.UiCallbacks;
import app.ui.UiHost;
import app.threading.ThreadingListener;
import app.di.ProviderSupplier;
import app.di.ScopedProvider;
import internal.FwCallbacks;

public final class FragmentComponent implements
        AudioListener,
        FragmentListener,
        CallMarker,
        BlfListener,
        CallHistoryListener,
        ChatListListener,
        app.chatlist.ChatListFilter,
        ChatListSorter,
        ChatFragmentListener,
        ChatHeaderListener,
        NavigationMarkerA,
        ChatEventListener,
        ChatStateListener,
        ChatCallback,
        ChatActionTarget,
        ChatViewAction,
        QueueListener,
        QueueAdapterHost,
        ScheduleListView,
        app.conference.schedule
                .TimeOfDay,
        ScheduleListListener,
        ContactsListener,
        ContactsCallbacks,
        ContactBadgeListener,
        ContactsHost,
        DesktopHost,
        DorvaTroListener,
        DialerViewState,
        DialerCommand,
        DialerSideEffect,
        ForwardArgsMarker,
        ForwardCallback,
        FwComponentEntryPoint,
        AwayFwComponentEntryPoint,
        BaseCallbacks,
        BaseListener,
        PresenceListener,
        ProfileListener,
        ProfileSource,
        AgentListListener,
        AgentListCallback,
        RecordingsHost,
        SettingsMarker,
        SettingsListener,
        StorageListener,
        DialogListener,
        VerboseWarningDialogInjector,
        VoicemailListener,
        UiListener,
        UiCallbacks,
        UiHost,
        ThreadingListener,
        FwCallbacks,
        app.base.ChangeProfileStatusComponent,
        app.presence.PresenceComponent,
        app.agentlist.QueueListComponent,
        app.agentlist.QueueManagementComponent,
        app.recording.CallTransferController,
        app.storage.StorageComponent,
        app.voicemail.VoicemailsComponent,
        app.wizard.WizardComponent,
        com.telvafen.syronor.dialer.DialerComponent,
        app.blf.BlfComponent,
        app.callhistory.CallHistoryComponent,
        app.chatlist.ChatListComponent,
        app.chatlist.ChooseProviderComponent,
        app.chat2.ChatComponent,
        VideoFragmentInjector,
        app.profiles.ProfilesDialogInjector,
        app.profiles.ProfileSettingsInjector,
        com.telvafen.syronor.dialer.RouteDialogInjector,
        app.contactbadge.ContactBadgeComponent {
    // ProviderFactory2 passes this fragment to the chat list binder and to the selection cleaner.
    public final Fragment fragment;
    // Holds ProviderFactory2 index 1, a SelectionTrackerCleaner; index 0 reads it back through
    // this field.
    public final ProviderSupplier dialerCache;
    // Holds ProviderFactory2 index 0, the ChatListBinder.
    public final ProviderSupplier chatsCache;
    // Holds ProviderFactory2 index 2, the ContactBadgeServices.
    public final ProviderSupplier meetingCache;
    // Holds ProviderFactory2 index 3, the RecordingsPresenter.
    public final ProviderSupplier settingsCache;
    public final AppComponent appComponent;
    // The activity-scoped component, which is also passed to each ProviderFactory2.
    public final AppComponent2 app;
    /** The component of the activity this fragment is attached to. */
    public ActivityComponent activityComponent;

    /** The application's component, under the name the fragments' injection reads. */
    public final AppComponent getSingletonComponent() {
        return appComponent;
    }

    /** The component of one fragment attached to the activity of [activityComponent]. */
    public FragmentComponent(AppComponent appComponent, ActivityComponent activityComponent, Fragment fragment) {
        // Delegates with both chat functions null, taking the scoped component and the activity
        // scope from the activity component; activityComponent is set afterwards, so it stays null
        // only in instances built through the six-argument constructor.
        this(appComponent, activityComponent.scopedComponent, activityComponent.activityScope, null, null, fragment);
        this.activityComponent = activityComponent;
    }

    public FragmentComponent(
            AppComponent appComponent,
            ScopedComponent scopedComponent,
            AppComponent2 appComponent2,
            ChatFunction chatFunction,
            ChatFunction chatFunction2,
            Fragment fragment) {
        this.appComponent = appComponent;
        this.app = appComponent2;
        this.fragment = fragment;
        // Each ProviderFactory2 keeps this object and reads its fields only inside get, so the
        // order of these four lines does not matter as long as no value is requested during
        // construction.
        this.dialerCache = ScopedProvider.scoped(new ProviderFactory2(appComponent, appComponent2, this, 1));
        this.chatsCache = ScopedProvider.scoped(new ProviderFactory2(appComponent, appComponent2, this, 0));
        this.meetingCache = ScopedProvider.scoped(new ProviderFactory2(appComponent, appComponent2, this, 2));
        this.settingsCache = ScopedProvider.scoped(new ProviderFactory2(appComponent, appComponent2, this, 3));
    }

    // Builds a new presenter on every call, with no scoping, from the application component's
    // forwarding controller bundle and forwarding profile repository.
    public final EditFwProfilePresenter createPresenter() {
        AppComponent component = this.appComponent;
        return new EditFwProfilePresenter(
                (ForwardControllerBundle) component.forwardControllerBundleProvider.get(),
                (FwProfileRepository) component.forwardingBlockProvider.get()
        );
    }
}
