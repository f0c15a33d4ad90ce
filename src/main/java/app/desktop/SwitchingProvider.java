/*
 * Builds objects for a dependency graph when they are asked for. A call to get() picks a branch by
 * group, casts the stored scope to that branch's module type, then picks a constructor by id. Each
 * branch gets its arguments by calling get() on providers held by the app-wide component or by the
 * scope module, so building one object can pull in others that this same dispatch builds under
 * different ids. Group 0 serves permission, incoming-call and dialog objects, and group 1 serves
 * account, car and telecom objects. Every other group value serves feature screens such as chat,
 * contacts, dialer, voicemail, schedule, storage and settings. Apart from the config, which is
 * returned as is, each successful get() constructs a new object; the class keeps no cache of its
 * own, and an id outside its group's cases ends in an AssertionError carrying that id.
 */
package app.desktop;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.account.AccountAuthenticator;
import app.account.SyncAccountManager;
import app.blocklist.BlockService;
import app.blocklist.RemoteNumberBlocker;
import com.telvafen.syronor.callhistory.CallHistoryManager;
import app.audio.AudioPlayerDialogViewModel;
import app.audio.ExoCacheProvider;
import app.audio.PlaybackDependencies;
import app.blf.BlfVm;
import app.blf.BlfPresenterImpl;
import app.blf.BlfService;
import app.blf.BlfViewModel;
import app.blf.BlfVmImpl;
import app.blf.BlfPresenter;
import app.callflow.ParkingService;
import app.callflow.SessionRefCounter;
import app.callhistory.CallHistoryPresenter;
import app.callhistory.CallHistoryService;
import app.call2.AudioRouter;
import app.call2.Telephony;
import app.call2.MyPhoneTelephonyHolder;
import app.call2.PhoneNumberValidator;
import app.call2.TelephonyRegistrar;
import app.car.CarPictureService;
import app.car.CarSession;
import app.car.InitialsPictureService;
import app.chat2.ActionLookup;
import app.chat2.ChatInputState;
import app.chat2.ChatLoader2;
import app.chat2.ChatMessagesPresenter;
import app.chat2.ChatMessagesPresenter2;
import chat.ChatNavigationMarker;
import app.chat2.ChatFunction;
import app.chat2.ChatPresenter;
import app.chat2.ChatServicesContext;
import app.chat2.ContactSearchViewModel;
import app.chat2.ChatViewModel;
import app.chat2.MessageStore;
import app.chat2.ReactionsPresenter;
import app.chat.cache.ChatMessagesCache;
import chatcache.ChatCacheStore;
import app.chatlist.ChatListPresenter;
import app.chatlist.ChatListService;
import app.chatlist.ChatListViewModel;
import app.chatlist.ChatListViewModel2;
import app.chatlist.RecipientsSource;
import app.chatlist.ChatListCache;
import app.dialog.FileDownloader;
import app.contacts2.ContactItemMarker;
import app.contacts2.ContactListPresenter;
import app.contacts2.ContactListPresenter2;
import app.contacts2.ContactLookupService;
import app.contacts2.PhoneContactsLookup;
import app.contacts2.ContactsService;
import app.call2.CallManager;
import app.contacts2.CurrentCallContactPresenter;
import app.chats.data.ContactsRequester;
import app.di.ProviderSupplier;
import app.di.ScopedProvider;
import app.dialog.ClipboardCopier;
import app.dialog.OrientationController;
import app.dialog.ProfileObserver;
import app.audio.TonePlayer;
import app.dispatch4.FeatureRegistry;
import app.dispatch4.SessionProvider;
import app.flow2.Dispatcher;
import calls.ui.IncomingCallsViewModel;
import calls.ui.IncomingCallsAdapter;
import app.media2.ChatMediaViewModel;
import app.media2.ChatVideoViewModel;
import app.media2.VideoController;
import app.media2.PlayerFactory;
import recorder.NetworkMonitor;
import com.telvafen.syronor.ProvisionRunner;
import app.notifications.VibrationController;
import com.telvafen.syronor.util.permissions.PermissionRequester;
import permissions.PermissionManager;
import app.permission.PermissionRegistry;
import app.contactbadge.ContactBadgeViewModel;
import app.permission.SpecialPermissionsRegistry;
import app.bitmap.ProfilePhotoService;
import app.bitmap.GlidePictureDownloader;
import app.dispatch3.PlaybackHolder;
import app.presence.AppDependencies;
import app.settings.SharedPrefsStore;
import app.presence.PresenceViewModel;
import app.presence.PresenceService;
import app.desktop2.DesktopPresenter;
import main.DesktopViewModel;
import app.desktop2.DialerPresenter;
import app.desktop2.LicenseViewModel;
import app.desktop2.PermissionLauncher;
import app.permission.PermissionRequestBuilder;
import bosssecretary.BossSecretaryServiceImpl;
import app.conference.schedule.SchedulePresenter;
import app.recording.RecordingDownloadApi;
import app.recording.RecordingDownloadPresenter;
import app.recording.RecordingsService;
import app.result.QrScannerViewModel;
import app.conference.schedule.ConferenceStateListener;
import app.contacts2.NumberNormalizer;
import app.conference.schedule.ScheduleListPresenter;
import app.conference.schedule.ScheduleViewModel;
import app.conference.schedule.ScheduleViewModel2;
import scope.ComponentScope;
import settings.SettingsApi;
import settings.SettingsRepository;
import settings.SettingsSource;
import settings.SettingsViewModel;
import app.queues.adapter.SmsPresenter;
import app.queues.adapter.SmsViewModel;
import app.speeddial.ChooseNumberViewModel;
import app.speeddial.WidgetUpdater;
import app.speeddial.SpeedDialRegistry;
import app.speeddial.SpeedDialSetupViewModel;
import storage.ui.StorageRepository;
import storage.ui.StorageViewModel;
import dorvatro.AccountStatusPresenter;
import telecom.TcServiceConnection;
import app.chat.upload.ChatUploadManager;
import app.util.ContextUtils;
import voicemail.VoicemailListModel;
import app.voicemail.VoicemailPresenter;
import voicemail.VoicemailRepository;
import app.voicemail.VoicemailService;
import voicemail.VoicemailSettingsStore;
import voicemail.VoicemailSettingsViewModel;

import com.telvafen.myphone.IMyPhoneController;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.syronor.dialer.AudioRouteDialogViewModel;
import com.telvafen.syronor.dialer.CurrentCallUpdater;
import com.telvafen.syronor.dialer.DialerCallback;
import com.telvafen.syronor.dialer.DialerEffect;
import com.telvafen.syronor.dialer.DialerPresenter2;
import com.telvafen.syronor.dialer.KeypadFragmentViewModel;
import com.telvafen.syronor.dialer.keypad.KeypadVm;
import com.telvafen.syronor.util.images.IPictureService;
import com.telvafen.util.asserts.Asserts;

/**
 * One instance stands for a single (group, id) pair. Its four fields are final, so repeated get()
 * calls on the same instance build the same kind of object each time.
 */
public final class SwitchingProvider implements ProviderSupplier {
    /**
     * Selects the scope branch. 0 and 1 pick fixed module types, and any other value, negative
     * ones included, falls to the feature branch.
     */
    public final int group;
    /**
     * App-wide graph whose providers supply the shared services (logger, asserts, schedulers,
     * profile registry and others) and the application context that most branches use.
     */
    public final AppComponent component;
    /**
     * Held under its common type and cast by get() to AppComponent2, CallSubcomponent or
     * FeatureModule according to group. A module of the wrong type for its group makes get() throw
     * ClassCastException at that cast.
     */
    public final ComponentScope module;
    /**
     * Index of the constructor within the group's switch. The valid range is 0 to 7 for group 0, 0
     * to 13 for group 1 and 0 to 49 for any other group.
     */
    public final int id;

    /**
     * The id comes before group in the parameter list, and swapping them goes unnoticed by the
     * compiler. For example, meaning (id 22, group 2) but passing (2, 22) still lands in the
     * feature branch, yet builds a RecordingDownloadPresenter instead of a ContactListPresenter.
     */
    public SwitchingProvider(AppComponent component, ComponentScope module, int id, int group) {
        this.group = group;
        this.component = component;
        this.module = module;
        this.id = id;
    }

    /**
     * Returns Object, so the caller must cast to the type its (group, id) pair builds. Worked
     * trace: group 2 with id 22 falls to the default branch, casts module to FeatureModule and
     * returns a new ContactListPresenter built around whatever the module's contactsSource
     * provider yields.
     */
    @Override
    public final Object get() {
        // Every inner case either returns or throws, so no branch falls through into the next
        // group's code, even though Java switch cases would otherwise fall through.
        switch (this.group) {
            case 0:
                // These locals shadow the fields of the same name for the rest of this branch. The
                // cast makes scope-specific providers such as permissionMgrProvider,
                // dialerViewModels and contactsStore reachable.
                AppComponent2 module = (AppComponent2) this.module;
                AppComponent component = this.component;
                int id = this.id;
                // Only ids 0 to 7 are handled for this group; each case returns a value directly.
                switch (id) {
                    case 0: {
                        Object defaultConfig = PermissionRequester.TAG;
                        // Only the requester inside the PermissionManager is passed on, not the
                        // manager itself. A new Dispatcher is built from a fixed first argument
                        // and the module config on every call, so no two builders share a
                        // dispatcher instance.
                        return new PermissionRequestBuilder(
                                module.config,
                                ((PermissionManager) module.permissionMgrProvider.get()).requester,
                                new Dispatcher(21, module.config),
                                (PermissionRegistry) component.permissionRegistryProvider.get());
                    }
                    case 1:
                        // Combines the scope's config with the app-wide feature registry and
                        // logger. The config is the same field value that id 3 returns.
                        return new SpecialPermissionsRegistry(
                                module.config,
                                (FeatureRegistry) component.featureRegistryProvider.get(),
                                (Logger) component.loggerProvider.get());
                    case 2:
                        // The cast to FragmentActivity must match what the dialerViewModels provider on this
                        // scope returns, or the call fails at run time.
                        return new PermissionLauncher(
                                (FragmentActivity) module.dialerViewModels.get());
                    case 3:
                        // Returns the value held in module.config instead of constructing
                        // anything. Callers of this id get the object that ids 0, 1, 6 and 7 pass
                        // into their constructors.
                        return module.config;
                    case 4:
                        // The providerHolder value is cast to CallManager here and in the feature
                        // branch's id 10, but to Telephony and telephony.TelephonyHandle in ids 3
                        // and 31 there. The object it supplies must therefore satisfy all of those
                        // types, or one of these casts throws.
                        return new IncomingCallsViewModel(
                                (CallManager) component.providerHolder.get(),
                                (CurrentCallUpdater) component.dialerNavigatorProvider.get(),
                                (ProfilePhotoService) component.profilePhotosProvider.get(),
                                (IMyPhoneController) component.myPhoneControllerProvider.get(),
                                (Logger) component.loggerProvider.get());
                    case 5:
                        // The contactsStore provider is cast to IncomingCallsViewModel, the type
                        // id 4 constructs. If that provider returns anything else, the cast fails
                        // with ClassCastException when the adapter is requested.
                        return new IncomingCallsAdapter(
                                (IncomingCallsViewModel) module.contactsStore.get());
                    case 6:
                        // Only the module config is needed, so this object has no app-wide
                        // dependency.
                        return new OrientationController(
                                module.config);
                    case 7:
                        // Pairs the module config with the app-wide vibration controller.
                        return new ClipboardCopier(
                                module.config,
                                (VibrationController) component.vibrationControllerProvider.get());
                    default:
                        // Unknown ids throw rather than return null, so a mismatched id shows up
                        // on the first get(). The throw also keeps control from reaching the group
                        // 1 branch below.
                        throw new AssertionError(id);
                }
            case 1:
                // Same shadowing pattern as group 0, with suffixed names. The cast gives access to
                // CallSubcomponent providers such as networkProvider and contactsProvider.
                CallSubcomponent module2 = (CallSubcomponent) this.module;
                AppComponent component2 = this.component;
                int id2 = this.id;
                switch (id2) {
                    case 0: {
                        // The application context is read from the component's environment and
                        // passed through ContextUtils.checkNotNull before any constructor receives
                        // it. This read-and-check pair repeats in every branch below that needs a
                        // context.
                        Context context = component2.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        return new AccountAuthenticator(
                                context,
                                (Logger) component2.loggerProvider.get());
                    }
                    case 1:
                        // The networkProvider value is cast to ComponentHolderX, the type id 2
                        // constructs. A value of any other type fails at this cast at run time.
                        return new CarSession(
                                (ComponentHolderX) module2.networkProvider.get());
                    case 2:
                        // Ids 2 to 5 and 8 to 12 pass this provider itself to the holder. Each
                        // holder therefore gets the group, id, component and module that this
                        // instance carries.
                        return new ComponentHolderX(this);
                    case 3:
                        return new ComponentHolderY(this);
                    case 4:
                        return new ComponentHolderZ(this);
                    case 5:
                        return new ComponentHolderA(this);
                    case 6: {
                        Context context = component2.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Takes the initials service through contactsProvider, cast to
                        // InitialsPictureService (the type id 7 constructs), alongside the
                        // app-wide Glide picture downloader and logger.
                        return new CarPictureService(
                                context,
                                (GlidePictureDownloader) component2.glidePictureDownloaderProvider.get(),
                                (InitialsPictureService) module2.contactsProvider.get(),
                                (Logger) component2.loggerProvider.get());
                    }
                    case 7: {
                        Context context = component2.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Needs only the context and logger, so it can be built without any other
                        // call-scope object.
                        return new InitialsPictureService(
                                context,
                                (Logger) component2.loggerProvider.get());
                    }
                    case 8:
                        return new ComponentHolderB(this);
                    case 9:
                        return new ComponentHolderC(this);
                    case 10:
                        return new ComponentHolderD(this);
                    case 11:
                        return new ComponentHolderE(this);
                    case 12:
                        return new ComponentHolderF(this);
                    case 13:
                        // Takes only the logger; nothing from the call subcomponent feeds it.
                        return new TcServiceConnection(
                                (Logger) component2.loggerProvider.get());
                    default:
                        // Same guard as in group 0, with the rejected id carried in the
                        // AssertionError.
                        throw new AssertionError(id2);
                }
            default:
                // Every group value other than 0 and 1 lands here, so the module must be a
                // FeatureModule whenever group is, for example, 2 or -1.
                FeatureModule module3 = (FeatureModule) this.module;
                AppComponent component3 = this.component;
                int id3 = this.id;
                switch (id3) {
                    case 0:
                        // Gathers call, contact, number-validation and contacts services from the
                        // app-wide component only; nothing comes from the feature module.
                        return new CurrentCallContactPresenter(
                                (CurrentCallUpdater) component3.dialerNavigatorProvider.get(),
                                (ContactsRequester) component3.contactsCacheProvider.get(),
                                (PhoneNumberValidator) component3.phoneNumberValidatorProvider.get(),
                                (ContactsService) component3.contactsServiceProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    case 1:
                        // The scope's provider supplier is handed over through
                        // ScopedProvider.asLazy instead of being resolved here.
                        // createCallController() on the component runs once per get(), so each
                        // view model receives whatever that method returns at that moment.
                        return new AudioPlayerDialogViewModel(
                                ScopedProvider.asLazy(
                                        module3.providerSupplier),
                                (Logger) component3.loggerProvider.get(),
                                component3.createCallController());
                    case 2: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Built from the context, the app-wide recording download API and the
                        // scheduler provider.
                        return new RecordingDownloadPresenter(
                                context,
                                (RecordingDownloadApi) component3.recordingDownloadApiProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get());
                    }
                    case 3: {
                        // The four services are resolved into locals first, in the order registry,
                        // router, logger, telephony, and only then is the context read. The
                        // constructor receives them in that same order, with the context last.
                        PermissionRegistry permissionRegistry = (PermissionRegistry) component3.permissionRegistryProvider.get();
                        AudioRouter callMuteController = (AudioRouter) component3.audioRouterProvider.get();
                        Logger logger = (Logger) component3.loggerProvider.get();
                        // providerHolder is read as Telephony here; compare the CallManager cast
                        // in id 10 and the TelephonyHandle cast in id 31.
                        Telephony telephony = (Telephony) component3.providerHolder.get();
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        return new AudioRouteDialogViewModel(
                                permissionRegistry,
                                callMuteController,
                                logger,
                                telephony,
                                context);
                    }
                    case 4:
                        // The view model's BlfVm comes from the scope's blfViewModel provider.
                        // PresenceViewModel in id 32 casts that same provider to BlfVm, so both
                        // see whatever it yields.
                        return new BlfViewModel(
                                (BlfVm) module3.blfViewModel.get(),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    case 5:
                        // The blfVm provider is cast to BlfPresenter. If it yields anything that
                        // is not a BlfPresenter, the cast fails here.
                        return new BlfVmImpl(
                                (BlfPresenter) module3.blfVm.get(),
                                (Logger) component3.loggerProvider.get());
                    case 6: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Draws on eight app-wide services besides the context.
                        // transferBlockProvider is read as BlfService and
                        // conferenceServiceBlockProvider as ParkingService, so those providers
                        // must yield objects of these types.
                        return new BlfPresenterImpl(
                                context,
                                (BlfService) component3.transferBlockProvider.get(),
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (IMyPhoneController) component3.myPhoneControllerProvider.get(),
                                (PresenceService) component3.presenceStoreProvider.get(),
                                (ParkingService) component3.conferenceServiceBlockProvider.get(),
                                (KeypadVm) component3.keypadVmProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get());
                    }
                    case 7:
                        // callHistoryActionsApiProvider is cast to RemoteNumberBlocker here but to
                        // BlockService in ids 12, 13 and 38, so the object it supplies must
                        // implement both.
                        return new CallHistoryPresenter(
                                (CallHistoryManager) component3.callHistoryViewModelProvider.get(),
                                (SmsPresenter) component3.smsPresenterProvider.get(),
                                (RemoteNumberBlocker) component3.callHistoryActionsApiProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    case 8: {
                        // The inner presenter and service resolve from the feature module's own
                        // component field. The outer view model's asserts and logger come from
                        // this provider's component, so if those two components differ, the layers
                        // are wired from different graphs.
                        AppComponent parent = module3.component;
                        Context context = parent.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // The context is read and checked a second time for the inner
                        // ChatListService instead of reusing the first local. Both reads come from
                        // the same environment field.
                        Context serviceContext = parent.environment.applicationContext;
                        ContextUtils.checkNotNull(serviceContext);
                        // Three layers are built inline on each call: a new ChatListService inside
                        // a new ChatListPresenter inside the view model, so none of them is shared
                        // with any other id. The chat store and phone controller providers are
                        // each called twice, and whether both calls return one instance depends on
                        // how those providers are scoped.
                        return new ChatListViewModel(
                                new ChatListPresenter(
                                        context,
                                        new ChatListService(
                                                serviceContext,
                                                (IMyPhoneController) parent.myPhoneControllerProvider.get(),
                                                (app.chat2.ChatsService) parent.chatStoreProvider.get()),
                                        (app.chat2.ChatsService) parent.chatStoreProvider.get(),
                                        (SchedulerProvider) parent.schedulerProviderProvider.get(),
                                        (ChatCacheStore) parent.chatCacheStore.get(),
                                        (IMyPhoneController) parent.myPhoneControllerProvider.get(),
                                        (ContactListPresenter2) module3.contactsSource.get(),
                                        (ChatListCache) parent.chatListStoreProvider.get(),
                                        (Asserts) parent.assertsProvider.get(),
                                        (ProfileRegistry) parent.profileRegistryProvider.get()),
                                (Asserts) component3.assertsProvider.get(),
                                (Logger) component3.loggerProvider.get());
                    }
                    case 9: {
                        Object companion = ContactListPresenter2.Companion;
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // All thirteen arguments, the context included, come from the app-wide
                        // component. chatStoreProvider is read here as ActionLookup, whereas ids
                        // 8, 13, 23 and 43 read it as ChatsService, so its object must be both.
                        return new ContactListPresenter2(
                                context,
                                (ContactsService) component3.contactsServiceProvider.get(),
                                (ContactsRequester) component3.contactsCacheProvider.get(),
                                (app.contacts2.AndroidContactsService) component3.contactSourceProvider.get(),
                                (PresenceService) component3.presenceStoreProvider.get(),
                                (ActionLookup) component3.chatStoreProvider.get(),
                                (SmsPresenter) component3.smsPresenterProvider.get(),
                                (IMyPhoneController) component3.myPhoneControllerProvider.get(),
                                (PhoneNumberValidator) component3.phoneNumberValidatorProvider.get(),
                                (KeypadVm) component3.keypadVmProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    }
                    case 10:
                        // Only the video controller is scoped to the feature module, through
                        // mediaState. The other five arguments come from app-wide providers and
                        // are cast to PlayerFactory, NetworkMonitor, Logger, CallManager and
                        // LifecycleStateObserver.
                        return new ChatMediaViewModel(
                                (PlayerFactory) component3.playerFactoryProvider.get(),
                                (NetworkMonitor) component3.recordControllerImplProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (VideoController) module3.mediaState.get(),
                                (CallManager) component3.providerHolder.get(),
                                (LifecycleStateObserver) component3.profileStoreBlockProvider.get());
                    case 11:
                        // Shares the player factory and lifecycle observer providers with id 10
                        // but needs no video controller or call manager.
                        return new ChatVideoViewModel(
                                (PlayerFactory) component3.playerFactoryProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get(),
                                (LifecycleStateObserver) component3.profileStoreBlockProvider.get());
                    case 12:
                        // Five of the ten arguments come from feature-module providers.
                        // chatPresenter is cast to ChatLoader2 here and in id 16, but to
                        // ChatPresenter in id 17, the type id 13 builds, so that provider's object
                        // must be both.
                        return new ChatMessagesPresenter2(
                                (ChatLoader2) module3.chatPresenter.get(),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get(),
                                (ChatNavigationMarker) component3.chatNavigationMarker.get(),
                                (ChatInputState) module3.chatInputState.get(),
                                (MessageStore) module3.messageStore.get(),
                                (ReactionsPresenter) module3.reactionsPresenter.get(),
                                (ChatMessagesPresenter) module3.chatMessagesPresenter.get(),
                                (SmsPresenter) component3.smsPresenterProvider.get(),
                                (BlockService) component3.callHistoryActionsApiProvider.get());
                    case 13: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        ChatFunction parameters = module3.chatFunction;
                        // Takes sixteen arguments, all app-wide apart from the context. The
                        // providers named serviceStateTrackerImplProvider,
                        // serviceStateMonitorProvider and bluetoothProvider are read as
                        // ExoCacheProvider, PlaybackDependencies and TempDirManager, so those
                        // providers must yield objects of these types.
                        return new ChatPresenter(
                                context,
                                (app.chat2.ChatsService) component3.chatStoreProvider.get(),
                                (PresenceService) component3.presenceStoreProvider.get(),
                                (FileDownloader) component3.fileDownloaderProvider.get(),
                                (ChatUploadManager) component3.chatUploadManagerProvider.get(),
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (IPictureService) component3.contactImageLoaderProvider.get(),
                                (BlockService) component3.callHistoryActionsApiProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get(),
                                (ChatCacheStore) component3.chatCacheStore.get(),
                                (ExoCacheProvider) component3.serviceStateTrackerImplProvider.get(),
                                (IMyPhoneController) component3.myPhoneControllerProvider.get(),
                                (PlaybackDependencies) component3.serviceStateMonitorProvider.get(),
                                (app.dialog.TempDirManager) component3.bluetoothProvider.get(),
                                (Asserts) component3.assertsProvider.get(),
                                (Logger) component3.loggerProvider.get());
                    }
                    case 14:
                        // Needs no dependencies, so a new instance is made on each get().
                        return new ChatInputState();
                    case 15: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Built from the context alone. Ids 12, 16 and 17 read the module's
                        // messageStore provider as this type.
                        return new MessageStore(
                                context);
                    }
                    case 16:
                        // Receives module3.moduleHost as a plain field value, not through a
                        // provider; ids 17 and 28 do the same.
                        return new ReactionsPresenter(
                                (ChatLoader2) module3.chatPresenter.get(),
                                (MessageStore) module3.messageStore.get(),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get(),
                                module3.moduleHost);
                    case 17:
                        // The host is the first argument here but the last in id 16. chatPresenter
                        // is cast to ChatPresenter here but to ChatLoader2 in ids 12 and 16.
                        return new ChatMessagesPresenter(
                                module3.moduleHost,
                                (Asserts) component3.assertsProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (ChatPresenter) module3.chatPresenter.get(),
                                (MessageStore) module3.messageStore.get(),
                                (ChatMessagesCache) component3.chatMessagesStoreProvider.get());
                    case 18:
                        // Ids 18 and 45 read the same two widget providers, as SpeedDialRegistry
                        // and WidgetUpdater.
                        return new ChooseNumberViewModel(
                                (SpeedDialRegistry) component3.widgetPhotoLoaderProvider.get(),
                                (WidgetUpdater) component3.widgetDataUpdaterProvider.get());
                    case 19:
                        // recipientsSource is cast to RecipientsSource, the type id 20 constructs.
                        return new ChatListViewModel2(
                                (RecipientsSource) module3.recipientsSource.get(),
                                (SmsPresenter) component3.smsPresenterProvider.get());
                    case 20:
                        // chatStoreProvider is read as ActionLookup, as in ids 9 and 33.
                        return new RecipientsSource(
                                (ActionLookup) component3.chatStoreProvider.get());
                    case 21:
                        // Only the SMS presenter is needed.
                        return new ContactBadgeViewModel(
                                (SmsPresenter) component3.smsPresenterProvider.get());
                    case 22:
                        // Wraps the ContactListPresenter2 from the module's contactsSource
                        // provider, which id 8 also reads, so both see whatever that provider
                        // returns; id 9 constructs that type.
                        return new ContactListPresenter(
                                (ContactListPresenter2) module3.contactsSource.get(),
                                (app.contacts2.KeypadStateHolder) component3.keypadStateHolderProvider.get(),
                                (SmsPresenter) component3.smsPresenterProvider.get(),
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (PermissionRegistry) component3.permissionRegistryProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    case 23:
                        // Takes the chat store as ChatsService, together with asserts and logger.
                        return new ChatViewModel(
                                (app.chat2.ChatsService) component3.chatStoreProvider.get(),
                                (Asserts) component3.assertsProvider.get(),
                                (Logger) component3.loggerProvider.get());
                    case 24: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Needs only the context and asserts.
                        return new LicenseViewModel(
                                context,
                                (Asserts) component3.assertsProvider.get());
                    }
                    // Eleven arguments. The dialer and desktop presenters come from the feature
                    // module and follow its scope; the other nine come from the app-wide
                    // component. telephonyProvider is a different provider from the providerHolder
                    // that ids 3, 10 and 31 read.
                    case 25:
                        // The launcher's view model takes the call requests (28), the URIs (26),
                        // the settings, the logger and the registrar (137), and the voicemails, the
                        // profiles, the calls, the monitoring and the contacts sync account.
                        return new DesktopViewModel(
                                (DialerPresenter) module3.dialerPresenter.get(),
                                (DesktopPresenter) module3.desktopPresenter.get(),
                                (SharedPrefsStore) component3.sharedPrefsStoreProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (TelephonyRegistrar) component3.telephonyRegistrarProvider.get(),
                                (VoicemailService) component3.voicemailServiceProvider.get(),
                                (Asserts) component3.assertsProvider.get(),
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (Telephony) component3.telephonyProvider.get(),
                                (MyPhoneTelephonyHolder) component3.myPhoneTelephonyHolderProvider.get(),
                                (SyncAccountManager) component3.syncAccountManagerProvider.get());
                    case 26: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // profileHolder from the module is cast to BossSecretaryServiceImpl, the
                        // concrete class id 27 constructs. myPhoneConnectivityProvider is read as
                        // MfConnectionControl.
                        return new DesktopPresenter(
                                context,
                                (ProvisionRunner) component3.engineEventListenerProvider.get(),
                                (FeatureRegistry) component3.featureRegistryProvider.get(),
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (RecordingsService) component3.recordingSettingsProvider.get(),
                                (app.agentlist.QueueService) component3.queueServiceProvider.get(),
                                (BossSecretaryServiceImpl) module3.profileHolder.get(),
                                (com.telvafen.myphone.MfConnectionControl) component3.myPhoneConnectivityProvider.get(),
                                (IMyPhoneController) component3.myPhoneControllerProvider.get(),
                                (Logger) component3.loggerProvider.get());
                    }
                    case 27:
                        // Depends only on the phone controller.
                        return new BossSecretaryServiceImpl(
                                (IMyPhoneController) component3.myPhoneControllerProvider.get());
                    case 28:
                        // The dialer callback comes from dialerHistoryProvider, and the host is
                        // the module field, as in ids 16 and 17.
                        return new DialerPresenter(
                                (PermissionRegistry) component3.permissionRegistryProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get(),
                                (DialerCallback) component3.dialerHistoryProvider.get(),
                                module3.moduleHost);
                    case 29: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Combines the context with the sync account manager that id 25 also
                        // reads.
                        return new AccountStatusPresenter(
                                context,
                                (SyncAccountManager) component3.syncAccountManagerProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    }
                    case 30:
                        // Reads dialerEffectProvider, which id 31 also reads.
                        return new DialerPresenter2(
                                (Asserts) component3.assertsProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (DialerEffect) component3.dialerEffectProvider.get());
                    case 31: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // A new PlaybackHolder is built inline from the tone player and prefs
                        // store for each view model. providerHolder is read here as
                        // telephony.TelephonyHandle.
                        return new KeypadFragmentViewModel(
                                context,
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (ContactLookupService) component3.contactLookupProvider.get(),
                                new PlaybackHolder(
                                        (TonePlayer) component3.tonePlayerProvider.get(),
                                        (SharedPrefsStore) component3.sharedPrefsStoreProvider.get()),
                                (DialerEffect) component3.dialerEffectProvider.get(),
                                (telephony.TelephonyHandle) component3.providerHolder.get(),
                                (KeypadVm) component3.keypadVmProvider.get(),
                                (Logger) component3.loggerProvider.get());
                    }
                    case 32:
                        // presenceProvider is cast to AppDependencies, the type id 33 builds, and
                        // blfViewModel is cast to BlfVm as in id 4.
                        return new PresenceViewModel(
                                (AppDependencies) module3.presenceProvider.get(),
                                (BlfVm) module3.blfViewModel.get(),
                                (KeypadVm) component3.keypadVmProvider.get(),
                                (SmsPresenter) component3.smsPresenterProvider.get(),
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    case 33: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Built from the context and six app-wide services, with chatStoreProvider
                        // read as ActionLookup.
                        return new AppDependencies(
                                context,
                                (ActionLookup) component3.chatStoreProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get(),
                                (PresenceService) component3.presenceStoreProvider.get(),
                                (SharedPrefsStore) component3.sharedPrefsStoreProvider.get(),
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (KeypadVm) component3.keypadVmProvider.get());
                    }
                    case 34:
                        // Needs just the profile registry and asserts.
                        return new ProfileObserver(
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    case 35:
                        // Shares engineEventListenerProvider with id 26, which also reads it as
                        // ProvisionRunner.
                        return new QrScannerViewModel(
                                (ProvisionRunner) component3.engineEventListenerProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get());
                    case 36:
                        // voicemailSettingsStore is cast to VoicemailSettingsStore, the type id 37
                        // builds.
                        return new VoicemailSettingsViewModel(
                                (Asserts) component3.assertsProvider.get(),
                                (VoicemailSettingsStore) module3.voicemailSettingsStore.get());
                    case 37: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Takes the context and the app-wide voicemail service, which ids 25, 38
                        // and 39 also read.
                        return new VoicemailSettingsStore(
                                context,
                                (VoicemailService) component3.voicemailServiceProvider.get());
                    }
                    case 38: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // The repository comes from the module's voicemailRepository provider. The
                        // remaining arguments come from the app-wide component, with
                        // callHistoryActionsApiProvider read as BlockService.
                        return new app.voicemail.VoicemailListPresenter(
                                context,
                                (VoicemailRepository) module3.voicemailRepository.get(),
                                (CallHistoryService) component3.callHistorySourceProvider.get(),
                                (VoicemailService) component3.voicemailServiceProvider.get(),
                                (BlockService) component3.callHistoryActionsApiProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (SmsPresenter) component3.smsPresenterProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    }
                    case 39: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Built from the context plus the phone controller, voicemail service,
                        // presence and scheduler providers; nothing comes from the feature module.
                        return new VoicemailListModel(
                                context,
                                (IMyPhoneController) component3.myPhoneControllerProvider.get(),
                                (VoicemailService) component3.voicemailServiceProvider.get(),
                                (PresenceService) component3.presenceStoreProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get());
                    }
                    case 40:
                        // scheduleEditorProvider is read as ScheduleListPresenter.
                        return new ScheduleViewModel2(
                                (ScheduleListPresenter) component3.scheduleEditorProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    case 41: {
                        // The listener is resolved first from this provider's component. A new
                        // NumberNormalizer is then built from the feature module's own component,
                        // so its context and contact lookup come from that graph.
                        ConferenceStateListener listener = (ConferenceStateListener) component3.scheduleMarkerProvider.get();
                        Object normalizerCompanion = NumberNormalizer.Companion;
                        AppComponent parent = module3.component;
                        Context context = parent.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        return new ScheduleViewModel(
                                listener,
                                new NumberNormalizer(
                                        context,
                                        (ContactLookupService) parent.contactLookupProvider.get()),
                                (Logger) component3.loggerProvider.get(),
                                (Asserts) component3.assertsProvider.get());
                    }
                    case 42:
                        // chatServicesContext is cast to ChatServicesContext, the type id 43
                        // builds.
                        return new ContactSearchViewModel(
                                (ChatServicesContext) module3.chatServicesContext.get());
                    case 43: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Built from the context and the chat store read as ChatsService.
                        return new ChatServicesContext(
                                context,
                                (app.chat2.ChatsService) component3.chatStoreProvider.get());
                    }
                    case 44:
                        // Wraps only the SMS presenter, as id 21 does.
                        return new SmsViewModel(
                                (SmsPresenter) component3.smsPresenterProvider.get());
                    case 45:
                        // Reads the same widget providers as id 18, plus the logger and profile
                        // registry.
                        return new SpeedDialSetupViewModel(
                                (SpeedDialRegistry) component3.widgetPhotoLoaderProvider.get(),
                                (WidgetUpdater) component3.widgetDataUpdaterProvider.get(),
                                (Logger) component3.loggerProvider.get(),
                                (ProfileRegistry) component3.profileRegistryProvider.get());
                    case 46:
                        // storageRepository is cast to StorageRepository, the type id 47 builds.
                        return new StorageViewModel(
                                (StorageRepository) module3.storageRepository.get(),
                                (Logger) component3.loggerProvider.get());
                    case 47: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // chatRemoteProvider is read as SessionProvider, and
                        // serviceStateTrackerImplProvider as ExoCacheProvider, as in id 13.
                        return new StorageRepository(
                                context,
                                (SessionProvider) component3.chatRemoteProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get(),
                                (ExoCacheProvider) component3.serviceStateTrackerImplProvider.get(),
                                (ProfileRegistry) component3.profileRegistryProvider.get());
                    }
                    case 48:
                        // settingsSource is cast to SettingsSource. The cast holds only if that
                        // provider yields a SettingsSource; if not, it fails when this view model
                        // is requested.
                        return new SettingsViewModel(
                                (SettingsSource) module3.settingsSource.get(),
                                (Asserts) component3.assertsProvider.get());
                    case 49: {
                        Context context = component3.environment.applicationContext;
                        ContextUtils.checkNotNull(context);
                        // Uses the app-wide settingsApi provider together with the context,
                        // profile registry, scheduler, presence and phone controller.
                        return new SettingsRepository(
                                context,
                                (ProfileRegistry) component3.profileRegistryProvider.get(),
                                (SchedulerProvider) component3.schedulerProviderProvider.get(),
                                (SettingsApi) component3.settingsApi.get(),
                                (PresenceService) component3.presenceStoreProvider.get(),
                                (IMyPhoneController) component3.myPhoneControllerProvider.get());
                    }
                    default:
                        // Any id above 49 or below 0 in the feature branch ends here, with the id
                        // carried in the error.
                        throw new AssertionError(id3);
                }
        }
    }
}
