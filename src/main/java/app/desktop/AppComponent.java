/*
 * Holds the app's dependency suppliers: most bindings are ProviderSupplier fields made from this
 * component and an integer index, and callers get objects by calling get on them. The constructor
 * keeps four of its arguments and assigns the index-built suppliers in a fixed order. It also
 * copies several of them into second fields under other names and attaches the index 54 supplier
 * to a DelegateProvider. Static and instance getters hand the suppliers out, often under names
 * unlike the field they return. Factory methods and lambda suppliers cast supplier values to the
 * types they need, so a supplier that yields another type makes that call fail with
 * ClassCastException.
 */
package app.desktop;

import android.content.Context;

import app.audio.AudioPlayerControllerImpl;
import app.audio.ExoAudioPlayer;
import app.audio.PlaybackDependencies;
import app.call.ValueConverter;
import app.callflow.FragmentHelpers;
import app.callhistory.CallHistoryFunctions;
import app.core.AppEnvironment;
import app.dialog.AccountStore;
import app.di.DelegateProvider;
import app.di.ProviderSupplier;
import app.di.ScopedProvider;
import app.di.SingleCheckProvider;
import app.dispatch3.ContactsAccountConfig;
import app.dispatch4.FeatureRegistry;
import app.push.NonEmptyTokenFilter;
import app.settings.SharedPrefsStore;
import app.sync2.ContactsRepository;
import app.util.ContextUtils;
import com.google.android.gms.common.e_2;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.util.asserts.Asserts;
import recorder.NetworkMonitor;

/**
 * Every field is final, so each binding is fixed once construction ends. Fields with initializers,
 * such as self and the scoped suppliers near the end, are set before the constructor body runs.
 * Their lambdas read other fields only when get is called.
 */
public final class AppComponent extends AppComponentBase {
   /**
    * Initialized before the constructor body, so each toSingle and ProviderFactory call below
    * receives a non-null component. That component is still under construction, though: a supplier
    * that read provider fields while being created would see the ones not yet assigned as null.
    */
   public final AppComponent self = this;
   /**
    * Source of the Context for every factory method and lambda below. Each one reads
    * environment.applicationContext at call time instead of keeping its own copy. getEnvironment,
    * getContextModule and getApplicationContextModule all return this same object.
    */
   public final AppEnvironment environment;
   public final NonEmptyTokenFilter config;
   public final e_2 googleApi;
   /**
    * The account store given to the constructor, kept as a plain field. It is a separate value
    * from accountStoreProvider, which obtains its object from index 23.
    */
   public final AccountStore accountStore;
   /**
    * Index 1. createShortcutsManager, createContactsView and getChatSettingsProvider cast its
    * value to SharedPrefsStore. prefsStoreProvider, getSettingsServiceProvider,
    * getDataSourceProvider and getStorageProvider all return this same supplier.
    */
   public final ProviderSupplier sharedPrefsStoreProvider;
   public final ProviderSupplier logcatSinkProvider;
   public final ProviderSupplier crashlyticsProvider;
   public final ProviderSupplier crashKeyLoggerProvider;
   public final ProviderSupplier errorReporterProvider;
   public final ProviderSupplier logStorageProvider;
   public final ProviderSupplier androidAssertionLoggerProvider;
   public final ProviderSupplier mainThreadCheckProvider;
   public final ProviderSupplier engineAssertsProvider;
   /**
    * Index 12, cast to SchedulerProvider by createCallController and the shortcut factories.
    * getPreferencesProvider, getSchedulersProvider and the no-argument getSchedulerProvider all
    * return it, while the static getSchedulerProvider returns index 24 instead.
    */
   public final ProviderSupplier schedulerProviderProvider;
   public final ProviderSupplier logFileSinkProvider;
   public final ProviderSupplier logLineFormatterProvider;
   public final ProviderSupplier logWriterProvider;
   /**
    * Index 0. createMainScreenModel, createCallController, the incoming-calls view model and the
    * PUSH token updater read its value as the Logger, and getLoggerProviderAlt returns it.
    */
   public final ProviderSupplier loggerProvider;
   public final ProviderSupplier handlerProvider;
   public final ProviderSupplier vceCallListenerProvider;
   public final ProviderSupplier loggerAssertionLoggerProvider;
   /**
    * Index 16. createCallController casts its value to Asserts, and getAssertsProvider returns it.
    */
   public final ProviderSupplier assertsProvider;
   public final ProviderSupplier profileParsingServiceProvider;
   public final ProviderSupplier chatRemoteProvider;
   public final ProviderSupplier accountStoreProvider;
   /**
    * Index 20, cast to ProfileRegistry by both PUSH suppliers near the end. The subscription
    * manager turns its profile state stream into the list of instance ids, and getNetworkProvider
    * returns this supplier.
    */
   public final ProviderSupplier profileRegistryProvider;
   /**
    * Index 26. resourceStringsProvider is this same supplier, and getRegistrationProvider returns
    * it.
    */
   public final ProviderSupplier databaseHelperProvider;
   public final ProviderSupplier connectionConfigProvider;
   public final ProviderSupplier apiServiceProvider;
   public final ProviderSupplier urlSelectorProvider;
   public final ProviderSupplier networkMonitorProvider;
   public final ProviderSupplier authDataManagerProvider;
   public final ProviderSupplier myPhoneConnectivityProvider;
   public final ProviderSupplier myPhoneConnectionFactoryProvider;
   /**
    * Index 24, cast to IMyPhoneController. The incoming-calls view model takes it, and the PUSH
    * subscription manager fetches it on each send to issue the PushSubscriptionData request. The
    * static getSchedulerProvider returns this supplier.
    */
   public final ProviderSupplier myPhoneControllerProvider;
   public final ProviderSupplier firebaseMessagingProvider;
   /**
    * Index 34. The subscription manager's lambda calls its getTokenStream while building the
    * manager, and the token updater takes the source object itself.
    */
   public final ProviderSupplier pushTokenSourceProvider;
   public final ProviderSupplier myPhoneSessionProvider;
   public final ProviderSupplier myPhoneManagerProvider;
   public final ProviderSupplier appStateObserverProvider;
   public final ProviderSupplier chatDraftsProvider;
   public final ProviderSupplier presenceStoreProvider;
   public final ProviderSupplier contactsCacheProvider;
   public final ProviderSupplier contactsServiceProvider;
   public final ProviderSupplier brandRetrieverProvider;
   public final ProviderSupplier environmentInfoRetrieverProvider;
   public final ProviderSupplier deviceSelectorCheckerProvider;
   public final ProviderSupplier versionSelectorCheckerProvider;
   public final ProviderSupplier featureRuleCheckersProvider;
   /**
    * Index 44, cast to FeatureRegistry by createShortcutsManager and createContactsView.
    * getContactsProvider returns it.
    */
   public final ProviderSupplier featureRegistryProvider;
   public final ProviderSupplier permissionRegistryProvider;
   public final ProviderSupplier contactSourceProvider;
   public final ProviderSupplier chatListStoreProvider;
   public final ProviderSupplier chatMessagesStoreProvider;
   public final ProviderSupplier chatCacheManagerProvider;
   /**
    * Index 36. actionLookupProvider is the same supplier, and chatServicesContextProvider casts
    * its value to ChatsService.
    */
   public final ProviderSupplier chatStoreProvider;
   public final ProviderSupplier ringtoneSettingsProvider;
   public final ProviderSupplier ringtoneServiceProvider;
   public final ProviderSupplier callVibratorProvider;
   public final ProviderSupplier callAlertPolicyProvider;
   public final ProviderSupplier callEventQueueProvider;
   public final ProviderSupplier callSessionFactoryProvider;
   public final ProviderSupplier callNotificationBuilderProvider;
   public final ProviderSupplier callTimerProvider;
   /**
    * Index 56. telecomProviderProvider is the same supplier.
    */
   public final ProviderSupplier incomingCallHandlerProvider;
   public final ProviderSupplier dialerStateProvider;
   public final ProviderSupplier callMuteControllerProvider;
   public final ProviderSupplier sipAccountFactoryProvider;
   public final ProviderSupplier sipTransportFactoryProvider;
   public final ProviderSupplier sipCallFactoryProvider;
   public final ProviderSupplier audioCodecSettingsProvider;
   public final ProviderSupplier engineConfigProviderProvider;
   public final ProviderSupplier engineEventListenerProvider;
   public final ProviderSupplier engineHostProvider;
   public final ProviderSupplier engineControllerProvider;
   public final ProviderSupplier sipMessageFactoryProvider;
   public final ProviderSupplier configFactoryProvider;
   public final ProviderSupplier connectionFactoryProvider;
   public final ProviderSupplier vceAudioConfigProvider;
   public final ProviderSupplier sipSubscriptionFactoryProvider;
   public final ProviderSupplier engineFactoryProvider;
   public final ProviderSupplier sipEngineProvider;
   public final ProviderSupplier callUriGeneratorProvider;
   public final ProviderSupplier vibrationControllerProvider;
   public final ProviderSupplier audioManagerProvider;
   public final ProviderSupplier ringerProvider;
   public final ProviderSupplier headsetMonitorProvider;
   public final ProviderSupplier callFlowProvider;
   public final ProviderSupplier telecomAccountManagerProvider;
   public final ProviderSupplier proximitySensorProvider;
   public final ProviderSupplier systemExtensionsServiceProvider;
   public final ProviderSupplier conferenceServiceProvider;
   public final ProviderSupplier callStateHolderProvider;
   public final ProviderSupplier accountSettingsProvider;
   public final ProviderSupplier notificationChannelsProvider;
   public final ProviderSupplier callSoundPlayerProvider;
   public final ProviderSupplier bluetoothRouterProvider;
   public final ProviderSupplier audioFocusStateProvider;
   public final ProviderSupplier audioRouteStateProvider;
   public final ProviderSupplier featureRegistryBlockProvider;
   public final ProviderSupplier dialerSuggestionsProvider;
   public final ProviderSupplier contactLookupProvider;
   /**
    * Not built from an index: a DelegateProvider created empty in the constructor and then given
    * the index 54 supplier as its delegate. telephonyProvider is this same holder and
    * getProviderHolder returns it. The incoming-calls view model casts its value to CallManager.
    */
   public final DelegateProvider providerHolder;
   public final ProviderSupplier myPhoneTelephonyHolderProvider;
   public final ProviderSupplier telephonyHelperFactoryProvider;
   public final ProviderSupplier callHandoffProvider;
   public final ProviderSupplier deviceProfileProvider;
   public final ProviderSupplier chatCacheManagerBlockProvider;
   public final ProviderSupplier chatVoicemailBlockProvider;
   public final ProviderSupplier audioRecorderProvider;
   /**
    * Index 108, built with ScopedProvider.scoped. createCallController casts its value to
    * NetworkMonitor.
    */
   public final ProviderSupplier recordControllerImplProvider;
   public final ProviderSupplier licenseServiceProvider;
   public final ProviderSupplier resourceStringsProvider;
   /**
    * Index 111. dialerNavigatorProvider, getCallStateProvider, getCurrentCallVmProvider and
    * getCurrentCallUpdaterProvider all return this supplier, and the incoming-calls view model
    * casts its value to CurrentCallUpdater.
    */
   public final ProviderSupplier dialerCallStarterProvider;
   public final ProviderSupplier tonePlayerProvider;
   public final ProviderSupplier dialerNavigatorProvider;
   public final ProviderSupplier callRecordStoreProvider;
   public final ProviderSupplier dialerHistoryProvider;
   public final ProviderSupplier dialerEffectProvider;
   public final ProviderSupplier keypadVmProvider;
   public final ProviderSupplier queueServiceProvider;
   public final ProviderSupplier mainScreenVmProvider;
   public final ProviderSupplier glidePictureDownloaderProvider;
   public final ProviderSupplier profilePhotosProvider;
   public final ProviderSupplier notificationDataProviderProvider;
   public final ProviderSupplier notificationCoordinatorProvider;
   public final ProviderSupplier pushSubscriptionWorkerProvider;
   public final ProviderSupplier chatReplyWorkerProvider;
   public final ProviderSupplier jsonParserBlockProvider;
   public final ProviderSupplier imageOptimizerProvider;
   public final ProviderSupplier downloadWorkerProvider;
   public final ProviderSupplier speedDialWidgetUpdaterProvider;
   public final ProviderSupplier fileUploadWorkerProvider;
   public final ProviderSupplier scheduleListPresenterProvider;
   /**
    * Index 132. forwardServiceProvider is the same supplier.
    */
   public final ProviderSupplier forwardDestinationServiceProvider;
   public final ProviderSupplier forwardControllerBundleProvider;
   public final ProviderSupplier forwardingBlockProvider;
   public final ProviderSupplier pushMessageFactoryProvider;
   public final ProviderSupplier initablesProvider;
   public final ProviderSupplier startupMarkerProvider;
   public final ProviderSupplier callsNotificationFactoryProvider;
   public final ProviderSupplier callNotificationSourceProvider;
   public final ProviderSupplier telephonyRegistrarProvider;
   public final ProviderSupplier sipServiceControllerProvider;
   public final ProviderSupplier callHistoryMarkerProvider;
   public final ProviderSupplier themeManagerProvider;
   public final ProviderSupplier telephonyLifecycleProvider;
   public final ProviderSupplier foregroundTrackerProvider;
   /**
    * Index 142. bluetoothProvider is the same supplier.
    */
   public final ProviderSupplier parkingServiceProvider;
   /**
    * Index 143. widgetUpdaterProvider is the same supplier.
    */
   public final ProviderSupplier widgetDataUpdaterProvider;
   public final ProviderSupplier serviceStateTrackerImplProvider;
   /**
    * Index 144. createCallController reads it as the PlaybackDependencies handed to each new
    * ExoAudioPlayer.
    */
   public final ProviderSupplier serviceStateMonitorProvider;
   /**
    * Index 146. createCallController casts it to LifecycleStateObserver and passes it as the
    * controller's last argument.
    */
   public final ProviderSupplier profileStoreBlockProvider;
   public final ProviderSupplier widgetPhotoLoaderProvider;
   public final ProviderSupplier glidePictureDownloaderAltProvider;
   public final ProviderSupplier voicemailServiceProvider;
   public final ProviderSupplier softKeyboardHelperProvider;
   /**
    * Index 151. fwProfileServiceProvider and getStatusRepositoryProvider return this same
    * supplier.
    */
   public final ProviderSupplier presenceRepositoryProvider;
   public final ProviderSupplier syncAccountManagerProvider;
   public final ProviderSupplier callStateWatcherProvider;
   public final ProviderSupplier contactsRepositoryProvider;
   public final ProviderSupplier outboundRulesServiceImplProvider;
   public final ProviderSupplier contactImageLoaderProvider;
   public final ProviderSupplier chatUploadManagerProvider;
   public final ProviderSupplier smsPresenterProvider;
   public final ProviderSupplier avatarLoaderProvider;
   public final ProviderSupplier syncStatServiceProvider;
   public final ProviderSupplier scheduleMarkerProvider;
   public final ProviderSupplier recordingSettingsProvider;
   public final ProviderSupplier settingsPresenterProvider;
   public final ProviderSupplier resourceLoaderProvider;
   public final ProviderSupplier chatsServiceBlockProvider;
   public final ProviderSupplier sharedPrefsWrapperProvider;
   public final ProviderSupplier phoneNumberValidatorProvider;
   public final ProviderSupplier recordingDownloadApiProvider;
   public final ProviderSupplier fileDownloaderProvider;
   public final ProviderSupplier transferBlockProvider;
   public final ProviderSupplier conferenceServiceBlockProvider;
   public final ProviderSupplier callHistorySourceProvider;
   public final ProviderSupplier callHistoryActionsApiProvider;
   public final ProviderSupplier callHistoryViewModelProvider;
   /**
    * Index 175. chatCacheStore forwards every get to this supplier rather than holding a separate
    * object.
    */
   public final ProviderSupplier avatarBlockProvider;
   public final ProviderSupplier playerFactoryProvider;
   public final ProviderSupplier chatDownloadWorkManagerProvider;
   public final ProviderSupplier contactItemMarkerProvider;
   public final ProviderSupplier keypadStateHolderProvider;
   public final ProviderSupplier scheduleEditorProvider;
   public final ProviderSupplier batchActionsFactoryProvider;
   public final ProviderSupplier contactsSyncAdapterProvider;
   public final ProviderSupplier logReporterProvider;
   public final ProviderSupplier pushServiceProvider;
   public final ProviderSupplier featureFlagsProvider;
   public final ProviderSupplier bluetoothProvider;
   // The names other classes read for bindings declared above under another name (index: class).
   /** 36: ChatsService, read as the ActionLookup */
   public final ProviderSupplier actionLookupProvider;
   /** 74: AudioParametersService */
   public final ProviderSupplier audioParametersServiceProvider;
   /** 95: app.call2.AudioRouter */
   public final ProviderSupplier audioRouterProvider;
   /** 54: CallManager, read as the Telephony */
   public final ProviderSupplier telephonyProvider;
   /** 56: TelecomProvider */
   public final ProviderSupplier telecomProviderProvider;
   /** 1: SharedPrefsStore */
   public final ProviderSupplier prefsStoreProvider;
   /** 143: SpeedDialWidgetUpdater, the speed-dial WidgetUpdater */
   public final ProviderSupplier widgetUpdaterProvider;
   /** 132: ForwardDestinationService */
   public final ProviderSupplier forwardServiceProvider;
   /** 151: PresenceRepository (the temporary status dialog's profile service) */
   public final ProviderSupplier fwProfileServiceProvider;

   /**
    * Only environment, config, googleApi and accountStore are stored from the arguments. The body
    * then assigns each provider field that lacks an initializer exactly once. Until that field's
    * assignment has run, reading it through this gives null.
    */
   public AppComponent(AppEnvironment environment, e_2 googleApi, CallHistoryFunctions callHistoryFunctions, ValueConverter valueConverter, NonEmptyTokenFilter config, AccountStore accountStore) {
      this.environment = environment;
      this.config = config;
      this.googleApi = googleApi;
      this.accountStore = accountStore;
      // Each provider field is built from this component and an integer index, and the field
      // name says what that index builds. Field order differs from numeric order, so a provider that
      // reads another field while being constructed needs that field assigned on an earlier line.
      // Moving a line can leave such a field still null when it is read.
      this.sharedPrefsStoreProvider = FragmentHelpers.toSingle(this.self, 1);
      // Worked order: logging indices 3, 6, 5, 4, 8, 10, 11, 9, 12, 7 and 13 are all created
      // before 2, and 2 before 0. loggerProvider is therefore set only after all of them, so any
      // of those that read loggerProvider while being created would get null.
      this.logcatSinkProvider = FragmentHelpers.toSingle(this.self, 3);
      this.crashlyticsProvider = FragmentHelpers.toSingle(this.self, 6);
      this.crashKeyLoggerProvider = FragmentHelpers.toSingle(this.self, 5);
      this.errorReporterProvider = FragmentHelpers.toSingle(this.self, 4);
      this.logStorageProvider = FragmentHelpers.toSingle(this.self, 8);
      this.androidAssertionLoggerProvider = FragmentHelpers.toSingle(this.self, 10);
      this.mainThreadCheckProvider = FragmentHelpers.toSingle(this.self, 11);
      this.engineAssertsProvider = FragmentHelpers.toSingle(this.self, 9);
      this.schedulerProviderProvider = FragmentHelpers.toSingle(this.self, 12);
      this.logFileSinkProvider = FragmentHelpers.toSingle(this.self, 7);
      this.logLineFormatterProvider = FragmentHelpers.toSingle(this.self, 13);
      this.logWriterProvider = FragmentHelpers.toSingle(this.self, 2);
      this.loggerProvider = FragmentHelpers.toSingle(this.self, 0);
      this.handlerProvider = FragmentHelpers.toSingle(this.self, 14);
      this.vceCallListenerProvider = FragmentHelpers.toSingle(this.self, 15);
      this.loggerAssertionLoggerProvider = FragmentHelpers.toSingle(this.self, 17);
      this.assertsProvider = FragmentHelpers.toSingle(this.self, 16);
      this.profileParsingServiceProvider = FragmentHelpers.toSingle(this.self, 21);
      this.chatRemoteProvider = FragmentHelpers.toSingle(this.self, 22);
      // Index 23 is the first to use SingleCheckProvider.wrap around a ProviderFactory rather than
      // toSingle. Indices 27, 62, 65, 68 to 71, 77, 78, 80, 99, 18, 121, 122 and 125 use the same
      // form.
      this.accountStoreProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 23));
      this.profileRegistryProvider = FragmentHelpers.toSingle(this.self, 20);
      this.databaseHelperProvider = FragmentHelpers.toSingle(this.self, 26);
      this.connectionConfigProvider = FragmentHelpers.toSingle(this.self, 25);
      this.apiServiceProvider = FragmentHelpers.toSingle(this.self, 28);
      this.urlSelectorProvider = FragmentHelpers.toSingle(this.self, 30);
      this.networkMonitorProvider = FragmentHelpers.toSingle(this.self, 31);
      this.authDataManagerProvider = FragmentHelpers.toSingle(this.self, 29);
      this.myPhoneConnectivityProvider = FragmentHelpers.toSingle(this.self, 32);
      this.myPhoneConnectionFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 27));
      // Index 24 is created after 25 through 32, which sit numerically above it.
      // myPhoneManagerProvider (19) comes later still, after 33 to 35.
      this.myPhoneControllerProvider = FragmentHelpers.toSingle(this.self, 24);
      this.firebaseMessagingProvider = FragmentHelpers.toSingle(this.self, 35);
      this.pushTokenSourceProvider = FragmentHelpers.toSingle(this.self, 34);
      this.myPhoneSessionProvider = FragmentHelpers.toSingle(this.self, 33);
      this.myPhoneManagerProvider = FragmentHelpers.toSingle(this.self, 19);
      this.appStateObserverProvider = FragmentHelpers.toSingle(this.self, 38);
      this.chatDraftsProvider = FragmentHelpers.toSingle(this.self, 37);
      this.presenceStoreProvider = FragmentHelpers.toSingle(this.self, 40);
      this.contactsCacheProvider = FragmentHelpers.toSingle(this.self, 41);
      this.contactsServiceProvider = FragmentHelpers.toSingle(this.self, 39);
      this.brandRetrieverProvider = FragmentHelpers.toSingle(this.self, 47);
      this.environmentInfoRetrieverProvider = FragmentHelpers.toSingle(this.self, 46);
      this.deviceSelectorCheckerProvider = FragmentHelpers.toSingle(this.self, 48);
      this.versionSelectorCheckerProvider = FragmentHelpers.toSingle(this.self, 49);
      this.featureRuleCheckersProvider = FragmentHelpers.toSingle(this.self, 45);
      this.featureRegistryProvider = FragmentHelpers.toSingle(this.self, 44);
      this.permissionRegistryProvider = FragmentHelpers.toSingle(this.self, 43);
      this.contactSourceProvider = FragmentHelpers.toSingle(this.self, 42);
      this.chatListStoreProvider = FragmentHelpers.toSingle(this.self, 51);
      this.chatMessagesStoreProvider = FragmentHelpers.toSingle(this.self, 52);
      this.chatCacheManagerProvider = FragmentHelpers.toSingle(this.self, 50);
      // Index 36 closes the block that began with 37: every supplier from 37 to 52 is assigned
      // before it.
      this.chatStoreProvider = FragmentHelpers.toSingle(this.self, 36);
      this.ringtoneSettingsProvider = FragmentHelpers.toSingle(this.self, 59);
      this.ringtoneServiceProvider = FragmentHelpers.toSingle(this.self, 58);
      this.callVibratorProvider = FragmentHelpers.toSingle(this.self, 60);
      this.callAlertPolicyProvider = FragmentHelpers.toSingle(this.self, 57);
      this.callEventQueueProvider = FragmentHelpers.toSingle(this.self, 63);
      this.callSessionFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 62));
      this.callNotificationBuilderProvider = FragmentHelpers.toSingle(this.self, 61);
      this.callTimerProvider = FragmentHelpers.toSingle(this.self, 64);
      this.incomingCallHandlerProvider = FragmentHelpers.toSingle(this.self, 56);
      this.dialerStateProvider = FragmentHelpers.toSingle(this.self, 66);
      this.callMuteControllerProvider = FragmentHelpers.toSingle(this.self, 67);
      this.sipAccountFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 65));
      this.sipTransportFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 68));
      this.sipCallFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 69));
      this.audioCodecSettingsProvider = FragmentHelpers.toSingle(this.self, 74);
      this.engineConfigProviderProvider = FragmentHelpers.toSingle(this.self, 73);
      this.engineEventListenerProvider = FragmentHelpers.toSingle(this.self, 76);
      this.engineHostProvider = FragmentHelpers.toSingle(this.self, 75);
      this.engineControllerProvider = FragmentHelpers.toSingle(this.self, 72);
      this.sipMessageFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 71));
      this.configFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 78));
      this.connectionFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 77));
      this.vceAudioConfigProvider = FragmentHelpers.toSingle(this.self, 79);
      this.sipSubscriptionFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 70));
      this.engineFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 80));
      // Index 55 is assigned after every supplier from 56 to 80, so it is the last of that block
      // to be created.
      this.sipEngineProvider = FragmentHelpers.toSingle(this.self, 55);
      this.callUriGeneratorProvider = FragmentHelpers.toSingle(this.self, 82);
      this.vibrationControllerProvider = FragmentHelpers.toSingle(this.self, 84);
      this.audioManagerProvider = FragmentHelpers.toSingle(this.self, 85);
      this.ringerProvider = FragmentHelpers.toSingle(this.self, 83);
      this.headsetMonitorProvider = FragmentHelpers.toSingle(this.self, 86);
      this.callFlowProvider = FragmentHelpers.toSingle(this.self, 81);
      this.telecomAccountManagerProvider = FragmentHelpers.toSingle(this.self, 87);
      this.proximitySensorProvider = FragmentHelpers.toSingle(this.self, 88);
      this.systemExtensionsServiceProvider = FragmentHelpers.toSingle(this.self, 90);
      this.conferenceServiceProvider = FragmentHelpers.toSingle(this.self, 91);
      this.callStateHolderProvider = FragmentHelpers.toSingle(this.self, 89);
      this.accountSettingsProvider = FragmentHelpers.toSingle(this.self, 92);
      this.notificationChannelsProvider = FragmentHelpers.toSingle(this.self, 94);
      this.callSoundPlayerProvider = FragmentHelpers.toSingle(this.self, 93);
      this.bluetoothRouterProvider = FragmentHelpers.toSingle(this.self, 96);
      this.audioFocusStateProvider = FragmentHelpers.toSingle(this.self, 97);
      this.audioRouteStateProvider = FragmentHelpers.toSingle(this.self, 95);
      this.featureRegistryBlockProvider = FragmentHelpers.toSingle(this.self, 100);
      this.dialerSuggestionsProvider = FragmentHelpers.toSingle(this.self, 102);
      this.contactLookupProvider = FragmentHelpers.toSingle(this.self, 101);
      // The holder is assigned before its delegate exists. Anything created in between that reads
      // providerHolder keeps the holder object, and the delegate is attached a few steps later.
      this.providerHolder = new DelegateProvider();
      this.myPhoneTelephonyHolderProvider = FragmentHelpers.toSingle(this.self, 103);
      this.telephonyHelperFactoryProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 99));
      this.callHandoffProvider = FragmentHelpers.toSingle(this.self, 98);
      this.deviceProfileProvider = FragmentHelpers.toSingle(this.self, 104);
      // The holder may only receive its delegate once
      DelegateProvider holder = this.providerHolder;
      // Built from index 54 like the others, but kept only in this local and inside the holder; no
      // field stores it directly.
      ProviderSupplier delegate = FragmentHelpers.toSingle(this.self, 54);
      // If the holder already has a delegate, construction stops with IllegalStateException and no
      // component is produced.
      if (holder.delegate != null) {
         throw new IllegalStateException();
      }
      // From here on telephonyProvider, being this same holder, carries the index 54 delegate.
      holder.delegate = delegate;
      this.chatCacheManagerBlockProvider = FragmentHelpers.toSingle(this.self, 105);
      this.chatVoicemailBlockProvider = FragmentHelpers.toSingle(this.self, 106);
      // Indices 109 and 108 are built with ScopedProvider.scoped rather than the single or
      // single-check forms used elsewhere. createCallController reads recordControllerImplProvider through this
      // scoped supplier.
      this.audioRecorderProvider = ScopedProvider.scoped(new ProviderFactory(this.self, 109));
      this.recordControllerImplProvider = ScopedProvider.scoped(new ProviderFactory(this.self, 108));
      this.licenseServiceProvider = FragmentHelpers.toSingle(this.self, 110);
      // The readers of resourceStringsProvider take the ResourceStrings that 26 builds.
      this.resourceStringsProvider = this.databaseHelperProvider;
      this.dialerCallStarterProvider = FragmentHelpers.toSingle(this.self, 111);
      this.tonePlayerProvider = FragmentHelpers.toSingle(this.self, 113);
      // 111 builds the CurrentCallViewModel, the current-call updater that the dialer, main screen and SIP service read.
      this.dialerNavigatorProvider = this.dialerCallStarterProvider;
      this.callRecordStoreProvider = FragmentHelpers.toSingle(this.self, 116);
      // 114 builds the DialerManagerImpl (the DialerCallback), 115 the DialerPresenter (the DialerEffect).
      this.dialerHistoryProvider = FragmentHelpers.toSingle(this.self, 114);
      this.dialerEffectProvider = FragmentHelpers.toSingle(this.self, 115);
      this.keypadVmProvider = FragmentHelpers.toSingle(this.self, 112);
      this.queueServiceProvider = FragmentHelpers.toSingle(this.self, 117);
      // Index 107 is set after 108 to 117, which include the scoped 108 and the current-call
      // supplier 111.
      this.mainScreenVmProvider = FragmentHelpers.toSingle(this.self, 107);
      this.glidePictureDownloaderProvider = FragmentHelpers.toSingle(this.self, 120);
      this.profilePhotosProvider = FragmentHelpers.toSingle(this.self, 119);
      this.notificationDataProviderProvider = FragmentHelpers.toSingle(this.self, 118);
      // Index 53 is assigned this late, after 118 to 120, far from its numeric neighbours 52 and
      // 54.
      this.notificationCoordinatorProvider = FragmentHelpers.toSingle(this.self, 53);
      // Index 18, in the single-check form, is assigned after 53 and the 118 to 120 group, far
      // below its numeric place.
      this.pushSubscriptionWorkerProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 18));
      this.chatReplyWorkerProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 121));
      this.jsonParserBlockProvider = FragmentHelpers.toSingle(this.self, 123);
      this.imageOptimizerProvider = FragmentHelpers.toSingle(this.self, 124);
      this.downloadWorkerProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 122));
      this.speedDialWidgetUpdaterProvider = FragmentHelpers.toSingle(this.self, 126);
      this.fileUploadWorkerProvider = SingleCheckProvider.wrap(new ProviderFactory(this.self, 125));
      this.scheduleListPresenterProvider = FragmentHelpers.toSingle(this.self, 129);
      this.forwardDestinationServiceProvider = FragmentHelpers.toSingle(this.self, 132);
      this.forwardControllerBundleProvider = FragmentHelpers.toSingle(this.self, 131);
      this.forwardingBlockProvider = FragmentHelpers.toSingle(this.self, 130);
      // Index 182 is set here, before 128 and 127 and long before 181 and 183. Moving it below
      // them changes whether it exists when those are created.
      this.pushMessageFactoryProvider = FragmentHelpers.toSingle(this.self, 182);
      this.initablesProvider = FragmentHelpers.toSingle(this.self, 128);
      this.startupMarkerProvider = FragmentHelpers.toSingle(this.self, 127);
      this.callsNotificationFactoryProvider = FragmentHelpers.toSingle(this.self, 136);
      this.callNotificationSourceProvider = FragmentHelpers.toSingle(this.self, 135);
      this.telephonyRegistrarProvider = FragmentHelpers.toSingle(this.self, 137);
      this.sipServiceControllerProvider = FragmentHelpers.toSingle(this.self, 134);
      this.callHistoryMarkerProvider = FragmentHelpers.toSingle(this.self, 138);
      this.themeManagerProvider = FragmentHelpers.toSingle(this.self, 139);
      this.telephonyLifecycleProvider = FragmentHelpers.toSingle(this.self, 140);
      this.foregroundTrackerProvider = FragmentHelpers.toSingle(this.self, 141);
      this.parkingServiceProvider = FragmentHelpers.toSingle(this.self, 142);
      this.widgetDataUpdaterProvider = FragmentHelpers.toSingle(this.self, 143);
      this.serviceStateTrackerImplProvider = FragmentHelpers.toSingle(this.self, 145);
      this.serviceStateMonitorProvider = FragmentHelpers.toSingle(this.self, 144);
      this.profileStoreBlockProvider = FragmentHelpers.toSingle(this.self, 146);
      this.widgetPhotoLoaderProvider = FragmentHelpers.toSingle(this.self, 147);
      this.glidePictureDownloaderAltProvider = FragmentHelpers.toSingle(this.self, 148);
      this.voicemailServiceProvider = FragmentHelpers.toSingle(this.self, 149);
      this.softKeyboardHelperProvider = FragmentHelpers.toSingle(this.self, 150);
      this.presenceRepositoryProvider = FragmentHelpers.toSingle(this.self, 151);
      this.syncAccountManagerProvider = FragmentHelpers.toSingle(this.self, 152);
      this.callStateWatcherProvider = FragmentHelpers.toSingle(this.self, 153);
      this.contactsRepositoryProvider = FragmentHelpers.toSingle(this.self, 154);
      this.outboundRulesServiceImplProvider = FragmentHelpers.toSingle(this.self, 155);
      this.contactImageLoaderProvider = FragmentHelpers.toSingle(this.self, 156);
      this.chatUploadManagerProvider = FragmentHelpers.toSingle(this.self, 157);
      this.smsPresenterProvider = FragmentHelpers.toSingle(this.self, 158);
      this.avatarLoaderProvider = FragmentHelpers.toSingle(this.self, 159);
      this.syncStatServiceProvider = FragmentHelpers.toSingle(this.self, 160);
      this.scheduleMarkerProvider = FragmentHelpers.toSingle(this.self, 161);
      this.recordingSettingsProvider = FragmentHelpers.toSingle(this.self, 162);
      this.settingsPresenterProvider = FragmentHelpers.toSingle(this.self, 163);
      this.resourceLoaderProvider = FragmentHelpers.toSingle(this.self, 165);
      this.chatsServiceBlockProvider = FragmentHelpers.toSingle(this.self, 166);
      this.sharedPrefsWrapperProvider = FragmentHelpers.toSingle(this.self, 164);
      this.phoneNumberValidatorProvider = FragmentHelpers.toSingle(this.self, 167);
      // 168 builds the RecordingDownloader from the FileDownloader that 169 builds.
      this.recordingDownloadApiProvider = FragmentHelpers.toSingle(this.self, 168);
      this.fileDownloaderProvider = FragmentHelpers.toSingle(this.self, 169);
      this.transferBlockProvider = FragmentHelpers.toSingle(this.self, 170);
      this.conferenceServiceBlockProvider = FragmentHelpers.toSingle(this.self, 171);
      this.callHistorySourceProvider = FragmentHelpers.toSingle(this.self, 173);
      this.callHistoryActionsApiProvider = FragmentHelpers.toSingle(this.self, 174);
      this.callHistoryViewModelProvider = FragmentHelpers.toSingle(this.self, 172);
      this.avatarBlockProvider = FragmentHelpers.toSingle(this.self, 175);
      this.playerFactoryProvider = FragmentHelpers.toSingle(this.self, 176);
      this.chatDownloadWorkManagerProvider = FragmentHelpers.toSingle(this.self, 177);
      // Alias of contactLookupProvider, index 101. It copies that field's current value, which is
      // already set because the field is assigned earlier in this body.
      this.contactItemMarkerProvider = this.contactLookupProvider;
      this.keypadStateHolderProvider = FragmentHelpers.toSingle(this.self, 178);
      this.scheduleEditorProvider = FragmentHelpers.toSingle(this.self, 179);
      this.batchActionsFactoryProvider = FragmentHelpers.toSingle(this.self, 181);
      this.contactsSyncAdapterProvider = FragmentHelpers.toSingle(this.self, 180);
      // 182 builds the push PushMessageFactory(Logger, Asserts); 133 takes (engine listener, registry).
      this.logReporterProvider = FragmentHelpers.toSingle(this.self, 133);
      this.pushServiceProvider = FragmentHelpers.toSingle(this.self, 183);
      this.featureFlagsProvider = FragmentHelpers.toSingle(this.self, 184);
      // 142 builds the TempDirManager (temp-dir cleaner) from FileUtils (22).
      this.bluetoothProvider = this.parkingServiceProvider;
      // These aliases copy field values, so each must come after the assignment of its source.
      // Placed earlier, this.field would read null, and the final alias would keep null for good.
      this.actionLookupProvider = this.chatStoreProvider;
      this.audioParametersServiceProvider = this.audioCodecSettingsProvider;
      this.audioRouterProvider = this.audioRouteStateProvider;
      // The alias is the holder itself, not the index 54 supplier stored inside it.
      this.telephonyProvider = this.providerHolder;
      this.telecomProviderProvider = this.incomingCallHandlerProvider;
      this.prefsStoreProvider = this.sharedPrefsStoreProvider;
      this.widgetUpdaterProvider = this.widgetDataUpdaterProvider;
      this.forwardServiceProvider = this.forwardDestinationServiceProvider;
      this.fwProfileServiceProvider = this.presenceRepositoryProvider;
   }

   /**
    * Each static accessor dereferences component directly, so passing null throws
    * NullPointerException. This one returns contactSourceProvider, index 42.
    */
   public static ProviderSupplier getCallHistoryProvider(AppComponent component) {
      return component.contactSourceProvider;
   }

   /**
    * Returns the same object that getContextModule and getApplicationContextModule return.
    */
   public static AppEnvironment getEnvironment(AppComponent component) {
      return component.environment;
   }

   /**
    * Returns the holder itself; the index 54 supplier is reachable only through it.
    */
   public static DelegateProvider getProviderHolder(AppComponent component) {
      return component.providerHolder;
   }

   /**
    * Both this accessor and getLoggerProviderAlt exist, but they return different fields, 94 and
    * 0. The factory methods below cast loggerProvider's value to Logger.
    */
   public static ProviderSupplier getLoggerProvider(AppComponent component) {
      return component.notificationChannelsProvider;
   }

   /**
    * Returns index 39, the same supplier getDirectoryServiceProvider returns.
    */
   public static ProviderSupplier getAccountProvider(AppComponent component) {
      return component.contactsServiceProvider;
   }

   /**
    * Returns index 111, the current-call supplier that dialerNavigatorProvider also holds.
    */
   public static ProviderSupplier getCallStateProvider(AppComponent component) {
      return component.dialerCallStarterProvider;
   }

   /**
    * This returns featureRegistryProvider, whose value createContactsView casts to FeatureRegistry.
    */
   public static ProviderSupplier getContactsProvider(AppComponent component) {
      return component.featureRegistryProvider;
   }

   /**
    * Returns index 16, the supplier createCallController casts to Asserts.
    */
   public static ProviderSupplier getAssertsProvider(AppComponent component) {
      return component.assertsProvider;
   }

   /**
    * Returns index 26, the same supplier as resourceStringsProvider.
    */
   public static ProviderSupplier getRegistrationProvider(AppComponent component) {
      return component.databaseHelperProvider;
   }

   /**
    * Returns index 0, the supplier whose value the factory methods cast to Logger.
    */
   public static ProviderSupplier getLoggerProviderAlt(AppComponent component) {
      return component.loggerProvider;
   }

   /**
    * Returns index 24. The no-argument instance getSchedulerProvider, an overload told apart by
    * its parameter list, returns index 12.
    */
   public static ProviderSupplier getSchedulerProvider(AppComponent component) {
      return component.myPhoneControllerProvider;
   }

   /**
    * Returns index 66.
    */
   public static ProviderSupplier getDialerProvider(AppComponent component) {
      return component.dialerStateProvider;
   }

   /**
    * Returns index 20, the ProfileRegistry supplier the PUSH code reads.
    */
   public static ProviderSupplier getNetworkProvider(AppComponent component) {
      return component.profileRegistryProvider;
   }

   /**
    * This returns schedulerProviderProvider, whose value createCallController and createContactsView cast to
    * SchedulerProvider, not to a preferences type. It is the name of the accessor that says
    * "preferences".
    */
   public static ProviderSupplier getPreferencesProvider(AppComponent component) {
      return component.schedulerProviderProvider;
   }

   /**
    * This returns sharedPrefsStoreProvider, whose value createContactsView casts to SharedPrefsStore.
    */
   public static ProviderSupplier getStorageProvider(AppComponent component) {
      return component.sharedPrefsStoreProvider;
   }

   /**
    * Each call builds a new ContactsRepository from the application context, a
    * ContactsAccountConfig made from that same context, and the Logger from index 0.
    */
   @Override
   public final ContactsRepository createMainScreenModel() {
      Object companion = ContactsRepository.Companion;
      AppEnvironment environment = this.environment;
      Context context = environment.applicationContext;
      // The context is read and checked twice, once for the repository and once for the account
      // config. Both reads see the same environment field.
      ContextUtils.checkNotNull(context);
      Context accountContext = environment.applicationContext;
      ContextUtils.checkNotNull(accountContext);
      ContactsAccountConfig accountConfig = new ContactsAccountConfig(accountContext);
      // The Logger is fetched last, after the account config exists. A supplier at index 0 that
      // yields any other type fails here with ClassCastException.
      Logger logger = (Logger) this.loggerProvider.get();
      return new ContactsRepository(context, accountConfig, logger);
   }

   /**
    * Each call builds a new ExoAudioPlayer and a new controller around it; only the other parts
    * come from suppliers. mediaSources returns exactly this result.
    */
   public final AudioPlayerControllerImpl createCallController() {
      Context context = this.environment.applicationContext;
      ContextUtils.checkNotNull(context);
      SchedulerProvider schedulerProvider = (SchedulerProvider) this.schedulerProviderProvider.get();
      // Index 144 is serviceStateMonitorProvider, read here as the player's PlaybackDependencies.
      PlaybackDependencies playbackDependencies = (PlaybackDependencies) this.serviceStateMonitorProvider.get();
      ExoAudioPlayer audioPlayer = new ExoAudioPlayer(context, schedulerProvider, playbackDependencies);
      Logger logger = (Logger) this.loggerProvider.get();
      // The scoped index 108 is read here as a NetworkMonitor.
      NetworkMonitor networkMonitor = (NetworkMonitor) this.recordControllerImplProvider.get();
      Asserts asserts = (Asserts) this.assertsProvider.get();
      LifecycleStateObserver awayFwProfile = (LifecycleStateObserver) this.profileStoreBlockProvider.get();
      // Argument order: player, logger (0), network monitor (108), asserts (16), lifecycle
      // observer (146).
      return new AudioPlayerControllerImpl(audioPlayer, logger, networkMonitor, asserts, awayFwProfile);
   }

   /**
    * A new ShortcutsManager is built on each call, from suppliers 1, 12 and 44.
    */
   public final ShortcutsManager createShortcutsManager() {
      Context context = this.environment.applicationContext;
      ContextUtils.checkNotNull(context);
      // The three casts run in the order 1, 12, 44, so a wrong type at index 1 fails before the
      // other two suppliers are touched.
      SharedPrefsStore prefsStore = (SharedPrefsStore) this.sharedPrefsStoreProvider.get();
      SchedulerProvider schedulerProvider = (SchedulerProvider) this.schedulerProviderProvider.get();
      FeatureRegistry featureRegistry = (FeatureRegistry) this.featureRegistryProvider.get();
      return new ShortcutsManager(context, prefsStore, schedulerProvider, featureRegistry);
   }

   /**
    * A new ShortcutsManager is built on each call, like createShortcutsManager. The context must be non-null, and suppliers 1, 12
    * and 44 must yield SharedPrefsStore, SchedulerProvider and FeatureRegistry respectively.
    */
   public final ShortcutsManager createContactsView() {
      Context context = this.environment.applicationContext;
      ContextUtils.checkNotNull(context);
      SharedPrefsStore prefsStore = (SharedPrefsStore) this.sharedPrefsStoreProvider.get();
      SchedulerProvider schedulerProvider = (SchedulerProvider) this.schedulerProviderProvider.get();
      FeatureRegistry featureRegistry = (FeatureRegistry) this.featureRegistryProvider.get();
      return new ShortcutsManager(context, prefsStore, schedulerProvider, featureRegistry);
   }

   // Names the activity and fragment injectors read, for things that an index above already builds.
   /** 111 CurrentCallViewModel (also the CurrentCallUpdater). */
   public final ProviderSupplier getCurrentCallVmProvider() { return this.dialerCallStarterProvider; }
   /**
    * Same supplier as getCurrentCallVmProvider and dialerNavigatorProvider, index 111.
    */
   public final ProviderSupplier getCurrentCallUpdaterProvider() { return this.dialerCallStarterProvider; }
   /** 114 DialerManagerImpl (the DialerCallback). */
   public final ProviderSupplier getDialerManagerProvider() { return this.dialerHistoryProvider; }
   /**
    * Same supplier as getDialerManagerProvider, index 114.
    */
   public final ProviderSupplier getDialerCallbackProvider() { return this.dialerHistoryProvider; }
   /** 87 UiCallNotifier. */
   public final ProviderSupplier getUiCallNotifierProvider() { return this.telecomAccountManagerProvider; }
   /** 156 GlidePictureService (the IPictureService). */
   public final ProviderSupplier getPictureServiceProvider() { return this.contactImageLoaderProvider; }
   /** The contacts account names, made from the context like the ones 152 and 154 build inline. */
   public final ProviderSupplier getContactsAccountConfigProvider() { return () -> new ContactsAccountConfig(this.environment.applicationContext); }
   /** One assistant request hub for the launcher and its handler. */
   public final ProviderSupplier gAssistantManagerProvider = ScopedProvider.scoped(app.assistant.GAssistantManager::new);
   /** 175 ChatAvatarProvider: the chat picture service (chatcache.ChatCacheStore) of the chat list and conversation. */
   public final ProviderSupplier chatCacheStore = () -> AppComponent.this.avatarBlockProvider.get();
   /** One chat navigation marker for the whole component (the conversation view model's). */
   public final ProviderSupplier chatNavigationMarker = ScopedProvider.scoped(chat.ChatNavigationMarker::new);
   /** For MyPhoneConnection (ConnectTask): 28 TokenServiceImpl (the token service), 12 schedulers, the error texts, the context. */
   public final javax.inject.Provider<tokens.TokenService> getAuthServiceProvider() { return (javax.inject.Provider) this.apiServiceProvider; }
   /**
    * The cast is checked when this getter runs and succeeds only if the supplier object also
    * implements javax.inject.Provider. The SchedulerProvider element type is not checked until a
    * caller uses the value. The static getSchedulerProvider(AppComponent) of the same name returns
    * index 24 instead.
    */
   public final javax.inject.Provider<SchedulerProvider> getSchedulerProvider() { return (javax.inject.Provider) this.schedulerProviderProvider; }
   /**
    * Not a stored supplier: each get builds a new MyPhoneErrorFactory from the application context
    * read at that moment.
    */
   public final javax.inject.Provider<app.callflow.MyPhoneErrorFactory> getConnectionMonitorProvider() { return () -> new app.callflow.MyPhoneErrorFactory(this.environment.applicationContext); }
   /** 138: the memory service (LogReporter's fifth argument, the dev screen's memory readings). */
   public final ProviderSupplier getMemoryServiceProvider() { return this.callHistoryMarkerProvider; }
   /** 129: the network state watch (NetworkStateNotifier; Initables starts and stops it). */
   public final ProviderSupplier getNetworkStateNotifierProvider() { return this.scheduleListPresenterProvider; }
   /** 148: the QR code analyzer (QrScannerActivity's injected qrAnalyzer; one Logger argument). */
   public final ProviderSupplier getQrAnalyzerProvider() { return this.glidePictureDownloaderAltProvider; }
   /**
    * Returns the same environment object that the static getEnvironment returns.
    */
   public final AppEnvironment getContextModule() { return this.environment; }
   /** For the telecom connections (core.CoreTelecomConnectionFactory.app): 63 ConnectionRegistry, 12 schedulers. */
   public final ProviderSupplier getRegistryProvider() { return this.callEventQueueProvider; }
   /** The incoming calls screen's view model, a new one per screen: 54 CallManager, 111 CurrentCallUpdater, 119 ProfilePhotoService, 24 controller, 0 logger. */
   public final ProviderSupplier getIncomingCallsViewModelProvider() {
      // Each get builds a new view model, reading its five suppliers in argument order. The first
      // goes through providerHolder, whose index 54 delegate the constructor attaches.
      return () -> new calls.ui.IncomingCallsViewModel(
            (app.call2.CallManager) this.telephonyProvider.get(),
            (com.telvafen.syronor.dialer.CurrentCallUpdater) this.dialerCallStarterProvider.get(),
            (app.bitmap.ProfilePhotoService) this.profilePhotosProvider.get(),
            (com.telvafen.myphone.IMyPhoneController) this.myPhoneControllerProvider.get(),
            (com.telvafen.syronor.Logger) this.loggerProvider.get());
   }
   /**
    * A third way to reach index 12, returned untyped, unlike the no-argument getSchedulerProvider.
    */
   public final ProviderSupplier getSchedulersProvider() { return this.schedulerProviderProvider; }
   /** The chat screen's identity checker, the dialer's contact sort keys and the dev screen's preference store: one each, with no state. */
   public final ProviderSupplier identityCheckerProvider = ScopedProvider.scoped(app.desktop.IdentityChecker::new);
   /**
    * Like identityCheckerProvider, this is ScopedProvider.scoped around a no-argument constructor,
    * so the object takes nothing from this component.
    */
   public final ProviderSupplier contactSortKeysProvider = ScopedProvider.scoped(app.call.ContactSortKeys::new);
   public final ProviderSupplier preferenceStoreProvider = ScopedProvider.scoped(preferences.PreferenceStore::new);
   /** The settings' server calls (SettingsRepository's, provider 49). */
   public final ProviderSupplier settingsApi = ScopedProvider.scoped(settings.SettingsApi::new);
   // Getters for the fragment injector (app.base.HiltFragmentBase), added by part main
   /** The application context module (ChatFragment's ChatOverlay reads its applicationContext). */
   public final AppEnvironment getApplicationContextModule() { return this.environment; }
   /** 43: the permission registry (WizardFragment's runtimePermissions). */
   public final ProviderSupplier getDataLoaderProvider() { return this.permissionRegistryProvider; }
   /** 139: the theme manager (ChatListFragment's themeManager, the injector's displayModule). */
   public final ProviderSupplier getDisplayModuleProvider() { return this.themeManagerProvider; }
   /** The shared preferences store under the wizard's names (WizardPermissionsFragment's settingsService, WizardFragment's settingsStore). */
   public final ProviderSupplier getSettingsServiceProvider() { return this.sharedPrefsStoreProvider; }
   /**
    * Same supplier as getSettingsServiceProvider and getStorageProvider, index 1.
    */
   public final ProviderSupplier getDataSourceProvider() { return this.sharedPrefsStoreProvider; }
   /** ChatFragment's chat desktop service (one for the app: the chats open on screen). */
   public final ProviderSupplier chatDesktopServiceProvider = ScopedProvider.scoped(core.ChatDesktopService::new);
   /** ChatFragment's chat settings, read from the shared preferences store's preferences. */
   public final ProviderSupplier getChatSettingsProvider() { return () -> new settings.ChatSettings(((app.settings.SharedPrefsStore) this.sharedPrefsStoreProvider.get()).prefs); }
   /** ChatFragment's media helper over the application context. */
   public final ProviderSupplier getMediaHelperProvider() { return () -> new audio.MediaHelper(this.environment.applicationContext); }
   /** The directory service the contact badge's injection resolves (HiltFragmentBase; not stored): 39 ContactRepository, the ContactsService. */
   public final ProviderSupplier getDirectoryServiceProvider() { return this.contactsServiceProvider; }
   /** 151: the presence repository, read as the status screen's StatusRepository (ChangeProfileStatusFragment's presenter). */
   public final ProviderSupplier getStatusRepositoryProvider() { return this.presenceRepositoryProvider; }
   // Added by part start: the workers' registries and the chat media screen's player.
   /** The background jobs that run (each MyPhoneWorker's jobRegistry, set by IndexedFactory). */
   public final ProviderSupplier jobRegistryProvider = ScopedProvider.scoped(services.JobRegistry::new);
   /**
    * The PUSH subscriptions (PushSubscriptionUpdateWorker's subscriptionManager): the active
    * profile's instance, the PUSH token stream (34), and one PushSubscriptionData request per
    * instance through the controller (24), as PushTokenUpdater sends it.
    */
   public final ProviderSupplier pushSubscriptionManagerProvider = ScopedProvider.scoped(() -> new services.PushSubscriptionManager(
         new push.PushState(((com.telvafen.syronor.ProfileRegistry) AppComponent.this.profileRegistryProvider.get()).getProfileState()
               .map(profile -> profile.isPresent() ? java.util.Collections.singletonList(profile.get().getGuid()) : java.util.Collections.<String>emptyList())),
         ((app.push.PushTokenSource) AppComponent.this.pushTokenSourceProvider.get()).getTokenStream(),
         (instanceId, token) -> {
            // Runs for each pair of instance id and PUSH token. The message gets the instance, the
            // token as its destination address, and the device model name.
            com.telvafen.myphone.proto.PushSubscriptionData.Builder builder = com.telvafen.myphone.proto.PushSubscriptionData.newBuilder();
            // Each copyOnWrite comes before a write into builder.instance, so the setter changes
            // the builder's own message rather than one it may share. Dropping any of the three
            // calls breaks that for the setter that follows it.
            builder.copyOnWrite();
            com.telvafen.myphone.proto.PushSubscriptionData.setInstance((com.telvafen.myphone.proto.PushSubscriptionData) builder.instance, instanceId);
            builder.copyOnWrite();
            com.telvafen.myphone.proto.PushSubscriptionData.setDestinationAddress((com.telvafen.myphone.proto.PushSubscriptionData) builder.instance, token);
            builder.copyOnWrite();
            // A null Build.MODEL is replaced before the setter runs, so the setter never receives
            // null.
            com.telvafen.myphone.proto.PushSubscriptionData.setModelName((com.telvafen.myphone.proto.PushSubscriptionData) builder.instance, android.os.Build.MODEL != null ? android.os.Build.MODEL : "");
            // The controller is fetched at each send, not when the manager is built. ignoreElement
            // drops the reply's value and keeps only whether the request completed or failed.
            return ((com.telvafen.myphone.IMyPhoneController) AppComponent.this.myPhoneControllerProvider.get()).sendRequest(builder.build()).ignoreElement();
         }));
   /**
    * PushSubscriptionUpdateWorker's token updater (the worker's pushTokenUpdater): sends the active
    * profile's PUSH subscription with the token (34) through the controller (24).
    */
   public final ProviderSupplier pushTokenUpdaterProvider = ScopedProvider.scoped(() -> new com.telvafen.myphone.PushTokenUpdater(
         (com.telvafen.syronor.ProfileRegistry) AppComponent.this.profileRegistryProvider.get(),
         (app.push.PushTokenSource) AppComponent.this.pushTokenSourceProvider.get(),
         (com.telvafen.myphone.IMyPhoneController) AppComponent.this.myPhoneControllerProvider.get(),
         (com.telvafen.syronor.Logger) AppComponent.this.loggerProvider.get()));
   /** DispatchFunction arm 24: the chat media screen's audio player controller, a new one per call. */
   public final AudioPlayerControllerImpl mediaSources() { return createCallController(); }
   // Added by part chats: the group chat and share screens' members, and the group chat view model's context.
   /** The screens' error toasts, over the application context. */
   public final ProviderSupplier toasterProvider = ScopedProvider.scoped(() -> new ui.Toaster(AppComponent.this.environment.applicationContext));
   /** The group chat requests' context and chats service (36), as the view-model module's 43 builds it. */
   public final ProviderSupplier chatServicesContextProvider = ScopedProvider.scoped(() -> new app.chat2.ChatServicesContext(
         AppComponent.this.environment.applicationContext, (app.chat2.ChatsService) AppComponent.this.chatStoreProvider.get()));
   /** The chat screens' message store, a new one per screen. */
   public final ProviderSupplier chatRepositoryProvider = () -> new chat.ChatRepository(new app.chat2.MessageStore(AppComponent.this.environment.applicationContext));
}
