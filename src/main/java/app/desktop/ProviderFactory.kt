/*
 * Builds the objects of a dependency graph one binding at a time. Each ProviderFactory holds the
 * container and a single integer index, and get() turns that index into an instance, in most
 * branches a newly constructed one. The indices split by hundreds: get() handles 100 to 184 itself
 * and hands 0 to 99 to create(). Every branch pulls its dependencies from the container's
 * providers, casts each one to the exact type its constructor needs and then calls the
 * constructor, so building one binding can recursively reach many others. Some branches build
 * helper objects inline instead of asking a provider, and several pass this factory itself to
 * holder classes.
 */
package app.desktop

import app.desktop.UiCallNotifier
import app.callflow.MfCallManager
import app.logreport.LogcatCollector
import app.desktop.MainScreenVm
import app.call2.GsmPhoneStateNotifier
import telecom.FakeCallManager
import telecom.TcNativeManager
import telecom.TcLibManager
import telecom.TelecomCalls
import app.profiles.CachedSettingsService
import app.call2.DndNotifier
import app.dialog.StorageStatService
import app.audio.ExoCacheProvider
import app.recording.RecordingDownloader
import app.chat2.ChatDraftsService
import engine.EngineAsyncTaskBuilder
import telecom.TelecomAccountManager
import telecom.ConnectionRegistry
import com.telvafen.syronor.util.images.GlidePictureService
import app.speeddial.SpeedDialRegistryImpl
import app.notifications.WarningsNotifier
import app.notifications.ChatNotifications
import app.notifications.MissedCallNotifications
import app.callflow.SessionRefCounter
import app.push.PushNotifier
import app.callflow.PushTokenScheduler
import app.rx.RxSchedulers
import android.content.Context
import android.os.Handler
import app.http.ApiClient
import app.auth.TokenServiceImpl
import com.telvafen.syronor.app.AppStateObserver
import appstate.CallStateWatcher
import app.assistant.SipServiceController
import appstate.StartupFilters
import appstate.StartupMappers
import appstate.StartupMarker
import app.logging.AndroidAssertionLogger
import app.logging.AssertLogReporter
import app.logging.LoggerAssertionLogger
import app.logging.MainThreadCheck
import app.ringtone.RingerManagerImpl
import app.ringtone.RingtoneServiceImpl
import app.http.UrlSelector
import app.desktop2.AvatarLoader
import app.blocklist.RemoteNumberBlocker
import app.callhistory.CallHistoryService
import app.chat.cache.ChatCacheManager
import app.chat.cache.ChatMessagesCache
import app.chatlist.ChatListCache
import app.chat2.ChatsService
import app.chat.upload.ChatUploadManager
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.SoftKeyboardHelper
import history.CallHistoryViewModel
import com.telvafen.syronor.dialer.CurrentCallViewModel
import com.telvafen.syronor.dialer.DialerManagerImpl
import com.telvafen.syronor.dialer.DialerEffect
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import com.telvafen.syronor.dialer.SwitchConsumer as IndexedConsumer
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.util.asserts.Asserts
import com.telvafen.vce.IEngineListener
import app.session.AuthDataManager
import app.session.DownloadClient
import app.contacts2.AndroidContactsService
import app.contacts2.ContactItemMarker
import app.contacts2.LookupService2 as ContactLookup
import app.contacts2.ContactRepository
import app.contacts2.LookupService2 as DirectoryLookupService
import app.contacts2.KeypadStateHolder
import app.contacts2.LookupService
import app.contacts2.ContactLookupService
import app.sync2.BatchActionsFactory
import app.sync2.ContactsRepository
import app.sync2.ContactsSyncAdapter
import app.sync2.SyncStatService
import app.logreport.CrashKeyLogger
import engine.EngineWrapper
import app.call.SipCallManager
import app.telephony.ContextLazy
import app.call2.CallManager2
import app.call2.PhoneNumberNormalizer
import app.call2.AudioRouter
import app.call2.AudioDeviceManager
import app.call2.BluetoothScoController
import app.call2.StateHolder
import app.call.SipCallManager as CallCore
import features.FeatureRuleCheckers
import features.DeviceSelectorChecker
import features.VersionSelectorChecker
import app.dispatch4.FeatureRegistry
import app.dispatch4.SessionProvider
import app.dialog.TempDirManager
import app.features.FeatureFlags
import app.di.ProviderSupplier
import app.di.ScopedProvider
import core.ProfileFactory
import app.dispatch4.BrandRetriever
import app.dispatch4.ImageOptimizer
import features.JsonParserBlock
import app.dispatch4.EnvironmentInfoRetriever
import app.forwarding2.ForwardControllerBundle
import app.forwarding.ForwardDestinationService
import app.forwarding3.FwProfileRepository as ForwardingBlock
import app.callhistory.CallHistoryMarker
import io.reactivex.rxjava3.core.Observable
import app.desktop.LicenseService
import app.provisioning.ProvisioningClient
import app.provisioning.ProfileResolver
import com.telvafen.syronor.ProvisionRunner
import core.CoreTelecomConnectionFactory as CallSessionFactory
import app.push.PushMessageFactory
import app.log.LogStorage
import app.log.LogcatSink
import app.log.LogFileSink
import app.log.CrashReportLogSink
import app.log.LogLineFormatter
import app.log.LogWriter
import app.extensions.SystemExtensionsService
import app.extensions.SystemExtensionsServiceImpl
import chat.download.ChatDownloadWorkManager
import app.audio.TonePlayer
import app.callflow.ConferenceService
import app.callflow.CallStateHolder
import myphone.MyPhoneConnectivity
import app.callflow.MyPhoneController
import app.callflow.PresenceRepository
import app.notifications.CallNotificationController
import notifications.CallNotificationSource
import app.notifications.CallsNotificationFactory
import app.notifications.ForegroundServiceManager
import app.notifications.NotificationChannels
import app.notifications.NotificationCoordinator
import app.notifications.NotificationDataProviderImpl
import app.speeddial.SpeedDialWidgetUpdater
import app.notifications.VibrationController
import app.permission.PermissionRegistry
import app.bitmap.GlidePictureDownloader
import app.bitmap.ProfilePhotoService
import app.result.QrAnalyzer
import app.media2.PlayerFactory
import app.settings.SettingsPresenter
import app.settings.SharedPrefsStore
import app.settings.ThemeManager
import app.presence.PresenceService
import app.profiles.ProfileParsingService
import app.logreport.LogReporter
import memory.MemoryService
import app.push.PushService
import app.agentlist.QueueServiceImpl
import recorder.AudioRecorderImpl
import recording.AudioRecorder
import recorder.RecordControllerImpl
import recorder.NetworkMonitor as RecordingSettings
import app.recording.RecordingsServiceImpl
import app.chats.data.RemoteContactsRequester
import app.call.EngineConfig
import app.call.EngineConfigProvider
import app.queues.adapter.SmsPresenter
import startup.Initables
import app.telephony.lifecycle.TelephonyLifecycleManager
import app.dialog.FileDownloader
import app.dialog.FileDownloaderImpl
import app.conference.schedule.ScheduleListPresenter
import com.telvafen.syronor.util.NetworkStateNotifier
import app.dialog.MigrationService
import app.ringtone.RingerManager
import telecom.TelecomProvider
import app.audio.AudioParametersService
import app.dispatch3.ContactsAccountConfig
import support.ToneSettings
import app.account.SyncAccountManager
import app.call2.CallAlertController as CallFlow
import app.call2.CallManager
import app.call2.Telephony
import telecom.CallUriGenerator
import app.call2.Tweeter
import app.call2.EmergencyNumbersService
import app.call2.MyPhoneTelephonyHolder
import app.call2.OutboundRulesServiceImpl
import app.call2.PhoneNumberValidator
import app.call2.ProximitySensor
import app.call2.TelephonyRegistrar
import app.telephony.VceCallListener
import app.voicemail.VoicemailService
import dagger.internal.Preconditions

import app.audio.PlaybackDependencies
import app.conference.schedule.SchedulePresenter
import app.contacts2.ContactSectionMarker
import com.telvafen.syronor.dialer.CurrentCallUpdater
import app.chat.cache.ChatAvatarProvider
import app.blf.BlfService
import com.telvafen.syronor.dialer.DialerCallback
import app.agentlist.QueueService
import com.telvafen.syronor.dialer.DialerPresenter
import telephony.TelephonyHandle
import app.callflow.ParkingService
import app.callflow.LcConnectionService
import com.telvafen.syronor.callhistory.CallHistoryManager
import app.blocklist.BlockService
import app.chat2.ChatsService as ChatsApi
/**
 * Creates the binding with the given index; indices below 100 are built by [create],
 * indices 100 to 199 by [get] itself.
 */
class ProviderFactory(@JvmField val container: AppComponent, @JvmField val index: Int) :
    ProviderSupplier {

    /**
     * Integer division picks the range. Index 57 / 100 is 0 and goes to create(), 127 / 100 is 1
     * and goes to the inner when, and 250 / 100 is 2 and falls to the outer else. A negative index
     * such as -5 also divides to 0 in Kotlin, so create() is the branch that rejects it.
     */
    override fun get(): Any = when (index / 100) {
        // create() has its own else, so an index below 100 that it does not list, including any
        // negative one, still ends in an AssertionError carrying the index.
        0 -> create()
        // Only 100..184 are bound in this range. 185..199 fall to the inner else and throw
        // AssertionError with the index.
        1 -> when (index) {
            100 -> {
                // Every dependency in this class is fetched with get() and cast with as. If a
                // provider returns another type, the cast throws before the constructor runs, so a
                // mismatched binding fails when it is first created and not later on first use.
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                LcConnectionService(controller, provider)
            }
            101 -> {
                val context: Context = container.environment.applicationContext
                val contactSource = container.contactSourceProvider.get() as AndroidContactsService
                val contactsService = container.contactsServiceProvider.get() as ContactRepository
                // ContactLookup is an import alias of app.contacts2.LookupService2, the same class
                // that index 102 builds under the alias DirectoryLookupService. The value from
                // dialerSuggestionsProvider must therefore be a LookupService2.
                val contactLookup = container.dialerSuggestionsProvider.get() as ContactLookup
                val systemExtensionsService = container.systemExtensionsServiceProvider.get() as SystemExtensionsService
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val contactsCache = container.contactsCacheProvider.get() as RemoteContactsRequester
                // dialerStateProvider must yield a PhoneNumberNormalizer, the no-argument class
                // built at index 66. Many branches cast the same provider to that type.
                val dialerState = container.dialerStateProvider.get() as PhoneNumberNormalizer
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                // All nine parts are collected before the constructor runs. The constructor binds
                // them by position, so the argument order below must match the constructor even
                // though the fetch order is free.
                ContactLookupService(
                    context,
                    contactSource,
                    contactsService,
                    contactLookup,
                    systemExtensionsService,
                    controller,
                    contactsCache,
                    dialerState,
                    provider
                )
            }
            102 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val contactsService = container.contactsServiceProvider.get() as ContactRepository
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val dialerState = container.dialerStateProvider.get() as PhoneNumberNormalizer
                // The arguments go in as controller, repository, scheduler and normalizer, which
                // is not the order they were fetched in. Only the argument list has to follow the
                // constructor.
                DirectoryLookupService(controller, contactsService, provider, dialerState)
            }
            103 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val telephony = container.providerHolder.get() as Telephony
                // Pairs the controller with the object from providerHolder, cast to the Telephony
                // type that most call-related branches use.
                MyPhoneTelephonyHolder(controller, telephony)
            }
            104 -> {
                val logger = container.loggerProvider.get() as Logger
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                // This branch also needs the concrete RingtoneServiceImpl, which is built at index
                // 85.
                val audioManager = container.audioManagerProvider.get() as RingtoneServiceImpl
                val notificationChannels = container.notificationChannelsProvider.get() as NotificationChannels
                // RingerManagerImpl is the concrete type that indices 54 and 163 read from
                // deviceProfileProvider.
                RingerManagerImpl(logger, sharedPrefsStore, audioManager, notificationChannels)
            }
            105 -> {
                val context: Context = container.environment.applicationContext
                val notificationChannels = container.notificationChannelsProvider.get() as NotificationChannels
                // databaseHelperProvider must yield ResourceStrings, the class built at index 26.
                // The cast, not the provider's name, decides the type.
                val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
                val logger = container.loggerProvider.get() as Logger
                // Indices 105 and 106 take the same four dependencies in the same order and differ
                // only in the class they build. Index 53 reads this one back through
                // chatCacheManagerBlockProvider.
                MissedCallNotifications(context, notificationChannels, databaseHelper, logger)
            }
            106 -> {
                val context: Context = container.environment.applicationContext
                val notificationChannels = container.notificationChannelsProvider.get() as NotificationChannels
                val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
                val logger = container.loggerProvider.get() as Logger
                // Index 53 reads this type through chatVoicemailBlockProvider, so
                // NotificationCoordinator receives both notification helpers.
                ChatNotifications(context, notificationChannels, databaseHelper, logger)
            }
            107 -> {
                val context: Context = container.environment.applicationContext
                val telephony = container.providerHolder.get() as Telephony
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val presenceStore = container.presenceStoreProvider.get() as PresenceService
                // RecordingSettings is an import alias of recorder.NetworkMonitor, so whatever
                // recordControllerImplProvider returns must be of that type for this cast to pass.
                val recordingSettings = container.recordControllerImplProvider.get() as RecordingSettings
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                val licenseService = container.licenseServiceProvider.get() as LicenseService
                val dialerNavigator = container.dialerNavigatorProvider.get() as CurrentCallUpdater
                val vm = container.keypadVmProvider.get() as KeypadVm
                // This branch needs the concrete QueueServiceImpl from index 117, while index 170
                // accepts the same provider's value through the QueueService type.
                val queueService = container.queueServiceProvider.get() as QueueServiceImpl
                val crashKeyLogger = container.crashKeyLoggerProvider.get() as CrashKeyLogger
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                // MainScreenVm takes fourteen dependencies. Indices 53 and 130 request it through
                // mainScreenVmProvider, so building either of them can reach this whole set unless
                // the provider hands back an existing instance.
                MainScreenVm(
                    context,
                    telephony,
                    controller,
                    registry,
                    presenceStore,
                    recordingSettings,
                    sharedPrefsStore,
                    licenseService,
                    dialerNavigator,
                    vm,
                    queueService,
                    crashKeyLogger,
                    provider,
                    logger
                )
            }
            108 -> {
                val context: Context = container.environment.applicationContext
                // audioRecorderProvider must yield the recording.AudioRecorder type.
                // AudioRecorderImpl from the recorder package is built at index 109.
                val audioRecorder = container.audioRecorderProvider.get() as AudioRecorder
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val vibrationController = container.vibrationControllerProvider.get() as VibrationController
                val logger = container.loggerProvider.get() as Logger
                // The vibration controller comes from the same vibrationControllerProvider that
                // indices 81 and 83 read.
                RecordControllerImpl(context, audioRecorder, provider, vibrationController, logger)
            }
            109 -> {
                val context: Context = container.environment.applicationContext
                val logger = container.loggerProvider.get() as Logger
                val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                // Needs the FeatureRegistry type built at index 44, which in turn needs the
                // FeatureRuleCheckers from index 45.
                AudioRecorderImpl(context, logger, featureRegistry, provider)
            }
            110 -> {
                val context: Context = container.environment.applicationContext
                val appContext = container.environment.applicationContext
                // checkNotNullFromProvides throws a NullPointerException when its argument is null
                // and otherwise returns it. The return value is ignored here, so the check is its
                // only effect. The same pattern recurs in most branches that take the application
                // context.
                Preconditions.checkNotNullFromProvides(appContext)
                val fileUtils = container.chatRemoteProvider.get() as SessionProvider
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                // incomingCallHandlerProvider is cast to TelecomProvider, the class built at index
                // 56. Index 55 reads the same provider the same way.
                val tcProvider = container.incomingCallHandlerProvider.get() as TelecomProvider
                val audioParametersService = container.audioCodecSettingsProvider.get() as AudioParametersService
                val notificationChannels = container.notificationChannelsProvider.get() as NotificationChannels
                // Here deviceProfileProvider only has to be a RingerManager, while indices 54 and
                // 163 cast the same provider to the concrete RingerManagerImpl.
                val ringerManager = container.deviceProfileProvider.get() as RingerManager
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val brandRetriever = container.brandRetrieverProvider.get() as BrandRetriever
                val logger = container.loggerProvider.get() as Logger
                // The MigrationService is built inline and handed only to LicenseService. No
                // provider can return it, so other bindings never see this instance.
                val migrationService = MigrationService(
                    appContext,
                    fileUtils,
                    registry,
                    tcProvider,
                    audioParametersService,
                    notificationChannels,
                    ringerManager,
                    sharedPrefsStore,
                    provider,
                    brandRetriever,
                    logger
                )
                // LicenseService needs the migration fully built first, which is why every dependency
                // of the migration is fetched before this call.
                LicenseService(context, migrationService)
            }
            111 -> {
                // providerHolder is cast to TelephonyHandle here and at index 115, but to
                // Telephony in many other branches. The object it returns has to satisfy both
                // types, or one of those branches throws.
                val telephony = container.providerHolder.get() as TelephonyHandle
                val asserts = container.assertsProvider.get() as Asserts
                val logger = container.loggerProvider.get() as Logger
                // audioRouteStateProvider must yield an AudioRouter, the class index 95 builds
                // from the SIP engine, the audio device manager and the focus state.
                val audioRouteState = container.audioRouteStateProvider.get() as AudioRouter
                CurrentCallViewModel(telephony, asserts, logger, audioRouteState)
            }
            112 -> {
                // contactItemMarkerProvider is cast to ContactSectionMarker, the same type indices
                // 161 and 171 read from it.
                val contactItemMarker = container.contactItemMarkerProvider.get() as ContactSectionMarker
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                val tonePlayer = container.tonePlayerProvider.get() as TonePlayer
                // The preferences store is fetched a second time for ToneSettings. Whether both
                // reads give the same object is up to the provider.
                val tonePrefs = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                // ToneSettings is built inline for this keypad only, so no other binding can
                // request it. It combines the TonePlayer type from index 113 with the preferences
                // store.
                val toneSettings = ToneSettings(tonePlayer, tonePrefs)
                val logger = container.loggerProvider.get() as Logger
                val asserts = container.assertsProvider.get() as Asserts
                val dialerHistory = container.dialerHistoryProvider.get() as DialerCallback
                val dialerSuggestions = container.dialerEffectProvider.get() as DialerEffect
                val dialerNavigator = container.dialerNavigatorProvider.get() as CurrentCallUpdater
                val context: Context = container.environment.applicationContext
                // KeypadVmImpl is the concrete class. Indices 107, 170, 172 and 178 read
                // keypadVmProvider only through the KeypadVm type.
                KeypadVmImpl(
                    contactItemMarker,
                    sharedPrefsStore,
                    toneSettings,
                    logger,
                    asserts,
                    dialerHistory,
                    dialerSuggestions,
                    dialerNavigator,
                    context
                )
            }
            // Built with no arguments, so this branch reads nothing from the container and cannot
            // trigger other bindings.
            113 -> TonePlayer()
            114 -> {
                val context: Context = container.environment.applicationContext
                val telephony = container.providerHolder.get() as Telephony
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val dialerNavigator = container.dialerNavigatorProvider.get() as CurrentCallUpdater
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val permissionRegistry = container.permissionRegistryProvider.get() as PermissionRegistry
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val conferenceService = container.conferenceServiceProvider.get() as ConferenceService
                val logger = container.loggerProvider.get() as Logger
                // DialerManagerImpl gets the ConferenceService type from index 91 and the
                // PermissionRegistry from index 43. Its argument order is set by its constructor,
                // not by the order of the fetches above.
                DialerManagerImpl(
                    context,
                    telephony,
                    registry,
                    dialerNavigator,
                    controller,
                    permissionRegistry,
                    provider,
                    conferenceService,
                    logger
                )
            }
            115 -> {
                val context: Context = container.environment.applicationContext
                val telephony = container.providerHolder.get() as TelephonyHandle
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val dialerHistory = container.dialerHistoryProvider.get() as DialerCallback
                // callRecordStoreProvider must produce an EmergencyNumbersService, the class built
                // at index 116.
                val emergencyNumbersService = container.callRecordStoreProvider.get() as EmergencyNumbersService
                // This branch needs the concrete MyPhoneController built at index 24, not the
                // IMyPhoneController type most branches use. Any other implementation behind
                // myPhoneControllerProvider would make this cast throw.
                val myPhoneController = container.myPhoneControllerProvider.get() as MyPhoneController
                val conferenceService = container.conferenceServiceProvider.get() as ConferenceService
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val dialerNavigator = container.dialerNavigatorProvider.get() as CurrentCallUpdater
                DialerPresenter(
                    context,
                    telephony,
                    sharedPrefsStore,
                    registry,
                    dialerHistory,
                    emergencyNumbersService,
                    myPhoneController,
                    conferenceService,
                    provider,
                    dialerNavigator
                )
            }
            116 -> {
                val context: Context = container.environment.applicationContext
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
                val asserts = container.assertsProvider.get() as Asserts
                // The constructor takes the logger before the scheduler provider, the reverse of
                // the fetch order. Both types are distinct, so swapping them in the call would not
                // compile.
                EmergencyNumbersService(context, logger, provider, asserts, featureRegistry)
            }
            117 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val logger = container.loggerProvider.get() as Logger
                // QueueServiceImpl needs only the controller and the logger.
                QueueServiceImpl(controller, logger)
            }
            118 -> {
                val context: Context = container.environment.applicationContext
                // profilePhotosProvider must yield the ProfilePhotoService from index 119, and
                // connectionConfigProvider a DownloadClient from index 25. Index 147 reads the
                // first provider, and index 24 reads the second.
                val profilePhotos = container.profilePhotosProvider.get() as ProfilePhotoService
                val downloadClient = container.connectionConfigProvider.get() as DownloadClient
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                // chatRemoteProvider is cast to SessionProvider here and at indices 20, 110 and
                // 142, so all of them depend on the type built at index 22.
                val chatRemote = container.chatRemoteProvider.get() as SessionProvider
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                NotificationDataProviderImpl(
                    context,
                    profilePhotos,
                    downloadClient,
                    registry,
                    chatRemote,
                    provider,
                    logger
                )
            }
            119 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                // GlidePictureDownloader is the type built at index 120. Index 156 reads it from
                // the same provider.
                val pictureDownloader = container.glidePictureDownloaderProvider.get() as GlidePictureDownloader
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                ProfilePhotoService(controller, registry, pictureDownloader, provider, logger)
            }
            120 -> {
                val context: Context = container.environment.applicationContext
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                GlidePictureDownloader(context, provider, logger)
            }
            // Indices 121, 122 and 125 return IndexedFactory objects that hold this factory
            // together with 0, 1 or 2, and index 18 does the same with 3. Nothing is fetched when
            // these are built, so these branches cannot fail on a cast.
            121 -> IndexedFactory(this, 0)
            122 -> IndexedFactory(this, 1)
            123 -> {
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                // JsonParserBlock and ImageOptimizer, at indices 123 and 124, take the same
                // scheduler and logger pair and nothing else.
                JsonParserBlock(provider, logger)
            }
            124 -> {
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                ImageOptimizer(provider, logger)
            }
            125 -> IndexedFactory(this, 2)
            126 -> {
                val context: Context = container.environment.applicationContext
                val notificationChannels = container.notificationChannelsProvider.get() as NotificationChannels
                val logger = container.loggerProvider.get() as Logger
                // The WarningsNotifier built here is the type that index 138 requires from
                // speedDialWidgetUpdaterProvider.
                WarningsNotifier(context, notificationChannels, logger)
            }
            127 -> {
                val appStateObserver = container.appStateObserverProvider.get() as AppStateObserver
                val telephony = container.providerHolder.get() as Telephony
                val initables = container.initablesProvider.get() as Initables
                // A new StartupMarker is returned on every call. The subscription made below is
                // not stored in this object but in the StartupMarker.subscriptions collection,
                // which the class itself holds.
                val startupMarker = StartupMarker()
                // appStateSubject is read from the observer instance returned by the provider, so
                // the stream follows whatever state that instance publishes.
                val stateSubject = appStateObserver.appStateSubject
                // The cast requires the Telephony binding (54) to be a CallManager. Index 54 builds
                // one, but a different binding would throw here.
                val callStates = (telephony as CallManager).callList
                // combineLatest waits until both the app state and the call list have emitted at
                // least once, then emits on every later change of either. TO_PAIR builds the pair
                // and COMBINE_STATES reduces it to a Boolean. distinctUntilChanged drops repeats,
                // so false, false, true, true reaches the next step as false, true.
                val combined = Observable.combineLatest(stateSubject, callStates, StartupMappers.TO_PAIR)
                    .map(StartupMappers.COMBINE_STATES)
                    .distinctUntilChanged()
                // IndexedConsumer is the import alias of SwitchConsumer, built here from 16 and
                // the Initables. It runs in doOnNext before the READY filter, so it sees false
                // values as well as true ones.
                val onNext = IndexedConsumer<Boolean>(16, initables)
                val onError = RxSchedulers.EMPTY_CONSUMER
                val onComplete = RxSchedulers.EMPTY_ACTION
                // doOnNext, doOnError and doOnComplete only observe the stream, and the error and
                // complete hooks are the shared RxSchedulers constants. The filter then passes on
                // just the values READY accepts. doOnError sits before onErrorReturn, so it still
                // sees an upstream error.
                val filtered = combined.doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).filter(StartupFilters.READY)
                val mapper = StartupMappers.TO_COMPLETION
                // onErrorReturn turns an upstream error into one item from TO_COMPLETION followed
                // by completion. Errors from the combined stream therefore never reach the bare
                // subscribe(), which has no error callback.
                val disposable = filtered.onErrorReturn(mapper).subscribe()
                // The disposable is held by the class-level collection, not by the returned
                // marker. Each further get() for index 127 subscribes again and adds a second live
                // subscription instead of replacing the first.
                StartupMarker.subscriptions.add(disposable)
                startupMarker
            }
            128 -> {
                // Initables takes six parts. Its first part comes from
                // scheduleListPresenterProvider but must be a NetworkStateNotifier, the class
                // built at index 129.
                val scheduleListPresenter = container.scheduleListPresenterProvider.get() as NetworkStateNotifier
                val myPhoneManager = container.myPhoneManagerProvider.get() as SessionRefCounter
                val myPhoneSession = container.myPhoneSessionProvider.get() as PushTokenScheduler
                // ForwardingBlock is an import alias of app.forwarding3.FwProfileRepository, the
                // class built at index 130.
                val forwardingBlock = container.forwardingBlockProvider.get() as ForwardingBlock
                val pushMessageFactory = container.pushMessageFactoryProvider.get() as PushMessageFactory
                val contactsService = container.contactSourceProvider.get() as AndroidContactsService
                // Index 127 fetches this type through initablesProvider and hands it to its
                // SwitchConsumer.
                Initables(
                    scheduleListPresenter,
                    myPhoneManager,
                    myPhoneSession,
                    forwardingBlock,
                    pushMessageFactory,
                    contactsService
                )
            }
            129 -> {
                val context: Context = container.environment.applicationContext
                // Only the application context is needed, and unlike most branches it is passed on
                // without a null check.
                NetworkStateNotifier(context)
            }
            130 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val controllerBundle = container.forwardControllerBundleProvider.get() as ForwardControllerBundle
                val mainScreenVm = container.mainScreenVmProvider.get() as MainScreenVm
                // The forwarding repository depends on MainScreenVm from index 107 and through it
                // on a large part of the graph. It also needs the bundle from index 131, which
                // needs the destination service from index 132.
                ForwardingBlock(controller, controllerBundle, mainScreenVm)
            }
            131 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val destinationService =
                    container.forwardDestinationServiceProvider.get() as ForwardDestinationService
                ForwardControllerBundle(controller, destinationService)
            }
            132 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val contactLookup = container.dialerSuggestionsProvider.get() as ContactLookup
                val contactsService = container.contactsServiceProvider.get() as ContactRepository
                val systemExtensionsService = container.systemExtensionsServiceProvider.get() as SystemExtensionsService
                // ForwardDestinationService receives the same LookupService2 and ContactRepository
                // types as index 101, plus the system extensions service.
                ForwardDestinationService(controller, contactLookup, contactsService, systemExtensionsService)
            }
            133 -> {
                // engineEventListenerProvider is cast to ProvisionRunner here and to
                // IEngineListener at index 75, so the object it returns must be of both types.
                // ProvisionRunner itself is constructed at index 76.
                val engineEventListener = container.engineEventListenerProvider.get() as ProvisionRunner
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                ProfileResolver(engineEventListener, registry)
            }
            134 -> {
                val sipEngine = container.sipEngineProvider.get() as SipCallManager
                val telephony = container.providerHolder.get() as Telephony
                val notificationSource = container.callNotificationSourceProvider.get() as CallNotificationSource
                // CallNotificationController is constructed inline around the notification source,
                // so each SipServiceController gets its own controller and no provider exposes it.
                val notificationController = CallNotificationController(notificationSource)
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                // TelephonyRegistrar is the type built at index 137. Indices 140 and 183 read the
                // same provider.
                val telephonyRegistrar = container.telephonyRegistrarProvider.get() as TelephonyRegistrar
                val dialerNavigator = container.dialerNavigatorProvider.get() as CurrentCallUpdater
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                // SipServiceController takes the SIP engine from index 55 as the concrete
                // SipCallManager, the telephony object, the notification controller built just
                // above and five shared services, eight arguments in all.
                SipServiceController(
                    sipEngine,
                    telephony,
                    notificationController,
                    sharedPrefsStore,
                    telephonyRegistrar,
                    dialerNavigator,
                    provider,
                    logger
                )
            }
            135 -> {
                val context = container.environment.applicationContext
                // After the null check, the context goes to ForegroundServiceManager together with
                // the CallsNotificationFactory built at index 136.
                Preconditions.checkNotNullFromProvides(context)
                val notificationFactory = container.callsNotificationFactoryProvider.get() as CallsNotificationFactory
                val logger = container.loggerProvider.get() as Logger
                val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
                val asserts = container.assertsProvider.get() as Asserts
                ForegroundServiceManager(context, notificationFactory, logger, featureRegistry, asserts)
            }
            136 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
                val notificationChannels = container.notificationChannelsProvider.get() as NotificationChannels
                val logger = container.loggerProvider.get() as Logger
                // CallsNotificationFactory depends on NotificationChannels from index 94, which
                // needs the RingtoneServiceImpl from index 85.
                CallsNotificationFactory(context, featureRegistry, notificationChannels, logger)
            }
            137 -> {
                val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
                val telephony = container.providerHolder.get() as Telephony
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                val crashKeyLogger = container.crashKeyLoggerProvider.get() as CrashKeyLogger
                val logger = container.loggerProvider.get() as Logger
                // TelephonyRegistrar combines feature flags, the telephony object and stored
                // settings, and also receives the CrashKeyLogger from index 5 and the Logger from
                // index 0.
                TelephonyRegistrar(featureRegistry, telephony, sharedPrefsStore, crashKeyLogger, logger)
            }
            138 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                val widgetUpdater = container.speedDialWidgetUpdaterProvider.get() as WarningsNotifier
                // speedDialWidgetUpdaterProvider is cast to WarningsNotifier, the class index 126
                // builds, and not to the SpeedDialWidgetUpdater from index 143.
                MemoryService(context, sharedPrefsStore, widgetUpdater)
            }
            139 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                // ThemeManager is what index 156 reads from themeManagerProvider.
                ThemeManager(context, sharedPrefsStore)
            }
            140 -> {
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                // Unlike most branches, this one reads ResourceStrings through
                // resourceStringsProvider rather than databaseHelperProvider. Both providers are
                // cast to the class built at index 26.
                val resourceStrings = container.resourceStringsProvider.get() as ResourceStrings
                val appStateObserver = container.appStateObserverProvider.get() as AppStateObserver
                val telephonyRegistrar = container.telephonyRegistrarProvider.get() as TelephonyRegistrar
                val telephony = container.providerHolder.get() as Telephony
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                // The EngineConfigProvider from index 73 is passed in whole, whereas index 72
                // blocks to take its first config value.
                val engineConfigProvider = container.engineConfigProviderProvider.get() as EngineConfigProvider
                val logger = container.loggerProvider.get() as Logger
                TelephonyLifecycleManager(
                    registry,
                    resourceStrings,
                    appStateObserver,
                    telephonyRegistrar,
                    telephony,
                    sharedPrefsStore,
                    engineConfigProvider,
                    logger
                )
            }
            141 -> {
                val appStateObserver = container.appStateObserverProvider.get() as AppStateObserver
                val telephony = container.providerHolder.get() as Telephony
                val logger = container.loggerProvider.get() as Logger
                // ForegroundCallTracker needs only the app state observer, the telephony object
                // and the logger.
                ForegroundCallTracker(appStateObserver, telephony, logger)
            }
            142 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val fileUtils = container.chatRemoteProvider.get() as SessionProvider
                val logger = container.loggerProvider.get() as Logger
                // TempDirManager uses the SessionProvider type from index 22, read through
                // chatRemoteProvider as at index 110.
                TempDirManager(context, provider, fileUtils, logger)
            }
            143 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val logger = container.loggerProvider.get() as Logger
                val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                // SpeedDialWidgetUpdater receives ResourceStrings through databaseHelperProvider
                // and the ProfileRegistry from index 20.
                SpeedDialWidgetUpdater(context, registry, logger, databaseHelper, provider)
            }
            144 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                // serviceStateTrackerImplProvider must yield an ExoCacheProvider, the class index
                // 145 builds.
                val stateTracker = container.serviceStateTrackerImplProvider.get() as ExoCacheProvider
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                // The PlaybackDependencies built here is what index 176 requires from
                // serviceStateMonitorProvider for PlayerFactory.
                PlaybackDependencies(context, stateTracker, controller)
            }
            145 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val logger = container.loggerProvider.get() as Logger
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                ExoCacheProvider(context, registry, logger, provider)
            }
            // LifecycleStateObserver takes no arguments, so this branch reads nothing from the
            // container.
            146 -> LifecycleStateObserver()
            147 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val profilePhotos = container.profilePhotosProvider.get() as ProfilePhotoService
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                // profilePhotosProvider is the same provider that index 118 reads, cast to the
                // ProfilePhotoService from index 119.
                SpeedDialRegistryImpl(context, registry, profilePhotos, provider, logger)
            }
            148 -> {
                val logger = container.loggerProvider.get() as Logger
                QrAnalyzer(logger)
            }
            149 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val contactSource = container.contactSourceProvider.get() as AndroidContactsService
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val contactsService = container.contactsServiceProvider.get() as ContactRepository
                val contactLookup = container.dialerSuggestionsProvider.get() as ContactLookup
                val dialerState = container.dialerStateProvider.get() as PhoneNumberNormalizer
                val logger = container.loggerProvider.get() as Logger
                // VoicemailService receives the Android contacts source, the remote repository,
                // the lookup service and the number normalizer, the same four contact-related
                // types index 101 uses.
                VoicemailService(
                    context,
                    contactSource,
                    controller,
                    provider,
                    registry,
                    contactsService,
                    contactLookup,
                    dialerState,
                    logger
                )
            }
            150 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                SoftKeyboardHelper(context, provider)
            }
            151 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val presenceStore = container.presenceStoreProvider.get() as PresenceService
                // PresenceRepository combines the controller with the PresenceService from index
                // 40. Index 170 reads it back through presenceRepositoryProvider.
                PresenceRepository(context, controller, presenceStore)
            }
            152 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                // The context is read and checked twice: once for SyncAccountManager and once for
                // the config built on the next lines.
                val configContext = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(configContext)
                // ContactsAccountConfig is built inline from the application context, so each call
                // to this branch creates a separate config object that no provider exposes. Index
                // 154 does the same for ContactsRepository.
                val accountConfig = ContactsAccountConfig(configContext)
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                SyncAccountManager(context, accountConfig, provider, logger)
            }
            153 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val telephony = container.providerHolder.get() as Telephony
                val contactsService = container.contactsServiceProvider.get() as ContactRepository
                val androidContactsService = container.contactSourceProvider.get() as AndroidContactsService
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val logger = container.loggerProvider.get() as Logger
                // CallStateWatcher gets both the remote ContactRepository from index 39 and the
                // device-side AndroidContactsService from index 42.
                CallStateWatcher(
                    context,
                    telephony,
                    contactsService,
                    androidContactsService,
                    provider,
                    controller,
                    logger
                )
            }
            154 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val configContext = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(configContext)
                val accountConfig = ContactsAccountConfig(configContext)
                val logger = container.loggerProvider.get() as Logger
                // ContactsRepository is what index 180 reads through contactsRepositoryProvider
                // for the sync adapter.
                ContactsRepository(context, accountConfig, logger)
            }
            155 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val logger = container.loggerProvider.get() as Logger
                val asserts = container.assertsProvider.get() as Asserts
                OutboundRulesServiceImpl(context, controller, logger, asserts)
            }
            156 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val themeManager = container.themeManagerProvider.get() as ThemeManager
                val pictureDownloader = container.glidePictureDownloaderProvider.get() as GlidePictureDownloader
                val logger = container.loggerProvider.get() as Logger
                // GlidePictureService shares the GlidePictureDownloader type with index 119 and
                // adds the ThemeManager from index 139.
                GlidePictureService(controller, themeManager, pictureDownloader, logger)
            }
            157 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                ChatUploadManager(context, registry, provider)
            }
            158 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                // chatStoreProvider is cast to the ChatsService built at index 36, here and at
                // index 177. Index 172 reads it through the ChatsApi alias, which names the same
                // class.
                val chatStore = container.chatStoreProvider.get() as ChatsService
                val dialerState = container.dialerStateProvider.get() as PhoneNumberNormalizer
                SmsPresenter(controller, chatStore, dialerState)
            }
            159 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val brandRetriever = container.brandRetrieverProvider.get() as BrandRetriever
                // AvatarLoader uses the BrandRetriever built at index 47, the same type that
                // NotificationChannels and MigrationService receive.
                AvatarLoader(context, brandRetriever)
            }
            160 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val logger = container.loggerProvider.get() as Logger
                SyncStatService(context, logger)
            }
            161 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val conferenceService = container.conferenceServiceProvider.get() as ConferenceService
                val contactItemMarker = container.contactItemMarkerProvider.get() as ContactSectionMarker
                // The extensions provider is cast here to app.extensions.SystemExtensionLookup,
                // while indices 89, 101 and 132 cast it to SystemExtensionsService. The object it
                // returns has to implement both.
                val systemExtensionsService = container.systemExtensionsServiceProvider.get() as app.extensions.SystemExtensionLookup
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val dialerNavigator = container.dialerNavigatorProvider.get() as CurrentCallUpdater
                val logger = container.loggerProvider.get() as Logger
                SchedulePresenter(
                    context,
                    conferenceService,
                    contactItemMarker,
                    systemExtensionsService,
                    controller,
                    dialerNavigator,
                    logger
                )
            }
            162 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val contactsService = container.contactsServiceProvider.get() as ContactRepository
                val contactSource = container.contactSourceProvider.get() as AndroidContactsService
                val logger = container.loggerProvider.get() as Logger
                RecordingsServiceImpl(controller, contactsService, contactSource, logger)
            }
            163 -> {
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                // deviceProfileProvider must be the concrete RingerManagerImpl here, as at index
                // 54.
                val deviceProfile = container.deviceProfileProvider.get() as RingerManagerImpl
                SettingsPresenter(controller, deviceProfile)
            }
            164 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
                // resourceLoaderProvider must yield the LogcatCollector from index 165, and
                // callHistoryMarkerProvider the MemoryService from index 138. The cast types, not
                // the variable names, decide what LogReporter gets.
                val resourceLoader = container.resourceLoaderProvider.get() as LogcatCollector
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val callHistoryMarker = container.callHistoryMarkerProvider.get() as MemoryService
                val notificationChannels = container.notificationChannelsProvider.get() as NotificationChannels
                val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
                val logFileSink = container.logFileSinkProvider.get() as LogFileSink
                val logger = container.loggerProvider.get() as Logger
                val permissionRegistry = container.permissionRegistryProvider.get() as PermissionRegistry
                val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
                // chatsServiceBlockProvider must yield StorageStatService, the class index 166
                // builds.
                val chatsServiceBlock = container.chatsServiceBlockProvider.get() as StorageStatService
                // LogReporter takes twelve dependencies in a fixed order. Eleven come from
                // providers, and the context comes from the environment.
                LogReporter(
                    context,
                    sharedPrefsStore,
                    resourceLoader,
                    provider,
                    callHistoryMarker,
                    notificationChannels,
                    featureRegistry,
                    logFileSink,
                    logger,
                    permissionRegistry,
                    databaseHelper,
                    chatsServiceBlock
                )
            }
            165 -> {
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                LogcatCollector(provider)
            }
            166 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val logger = container.loggerProvider.get() as Logger
                val asserts = container.assertsProvider.get() as Asserts
                StorageStatService(context, logger, asserts)
            }
            167 -> {
                val dialerState = container.dialerStateProvider.get() as PhoneNumberNormalizer
                // PhoneNumberValidator wraps the PhoneNumberNormalizer from index 66. Index 173
                // reads it through phoneNumberValidatorProvider.
                PhoneNumberValidator(dialerState)
            }
            168 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                // fileDownloaderProvider is cast to the FileDownloader type, which index 169 fills
                // with FileDownloaderImpl. Index 177 reads the same provider.
                val fileDownloader = container.fileDownloaderProvider.get() as FileDownloader
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                RecordingDownloader(context, registry, fileDownloader, provider)
            }
            169 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                FileDownloaderImpl(context)
            }
            170 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                // Like index 115, this branch needs the concrete MyPhoneController, while it takes
                // the queue service through the QueueService type.
                val myPhoneController = container.myPhoneControllerProvider.get() as MyPhoneController
                val presenceRepository = container.presenceRepositoryProvider.get() as PresenceRepository
                val dialerHistory = container.dialerHistoryProvider.get() as DialerCallback
                val queueService = container.queueServiceProvider.get() as QueueService
                val telephony = container.providerHolder.get() as Telephony
                val vm = container.keypadVmProvider.get() as KeypadVm
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                BlfService(
                    context,
                    myPhoneController,
                    presenceRepository,
                    dialerHistory,
                    queueService,
                    telephony,
                    vm,
                    provider,
                    logger
                )
            }
            171 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                // featureRegistryBlockProvider is cast to LcConnectionService, the class index 100
                // builds from the controller and the scheduler.
                val featureRegistryBlock = container.featureRegistryBlockProvider.get() as LcConnectionService
                val contactItemMarker = container.contactItemMarkerProvider.get() as ContactSectionMarker
                val dialerState = container.dialerStateProvider.get() as PhoneNumberNormalizer
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                ParkingService(
                    context,
                    controller,
                    featureRegistryBlock,
                    contactItemMarker,
                    dialerState,
                    provider,
                    logger
                )
            }
            172 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val callHistorySource = container.callHistorySourceProvider.get() as CallHistoryMarker
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val presenceStore = container.presenceStoreProvider.get() as PresenceService
                // callHistoryActionsApiProvider must yield BlockService, and
                // callHistorySourceProvider a CallHistoryMarker.
                val historyActions = container.callHistoryActionsApiProvider.get() as BlockService
                val chatStore = container.chatStoreProvider.get() as ChatsApi
                val smsPresenter = container.smsPresenterProvider.get() as SmsPresenter
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val vm = container.keypadVmProvider.get() as KeypadVm
                val asserts = container.assertsProvider.get() as Asserts
                val logger = container.loggerProvider.get() as Logger
                // CallHistoryManager collects twelve dependencies, including the SmsPresenter from
                // index 158. A first request can therefore reach the SMS presenter and, through
                // it, ChatsService from index 36.
                CallHistoryManager(
                    context,
                    callHistorySource,
                    registry,
                    presenceStore,
                    historyActions,
                    chatStore,
                    smsPresenter,
                    controller,
                    provider,
                    vm,
                    asserts,
                    logger
                )
            }
            173 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val contactsService = container.contactsServiceProvider.get() as ContactRepository
                val contactSource = container.contactSourceProvider.get() as AndroidContactsService
                val numberValidator = container.phoneNumberValidatorProvider.get() as PhoneNumberValidator
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val logger = container.loggerProvider.get() as Logger
                // CallHistoryService receives the PhoneNumberValidator from index 167, which is
                // itself built on the normalizer from index 66.
                CallHistoryService(
                    context,
                    controller,
                    contactsService,
                    contactSource,
                    numberValidator,
                    provider,
                    logger
                )
            }
            174 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                // RemoteNumberBlocker needs only the checked context and the controller.
                RemoteNumberBlocker(context, controller)
            }
            175 -> {
                val presenceStore = container.presenceStoreProvider.get() as PresenceService
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                // ChatAvatarProvider needs only the PresenceService from index 40 and the
                // scheduler.
                ChatAvatarProvider(presenceStore, provider)
            }
            176 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val stateMonitor = container.serviceStateMonitorProvider.get() as PlaybackDependencies
                // PlayerFactory receives the PlaybackDependencies from index 144, which itself
                // wraps the ExoCacheProvider from index 145.
                PlayerFactory(context, stateMonitor)
            }
            177 -> {
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val fileDownloader = container.fileDownloaderProvider.get() as FileDownloader
                val chatStore = container.chatStoreProvider.get() as ChatsService
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                // ChatDownloadWorkManager shares the FileDownloader type with RecordingDownloader
                // at index 168, and ChatsService with indices 158 and 172.
                ChatDownloadWorkManager(registry, fileDownloader, chatStore, provider)
            }
            178 -> {
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
                val vm = container.keypadVmProvider.get() as KeypadVm
                val contactsService = container.contactsServiceProvider.get() as ContactRepository
                // KeypadStateHolder reads the keypad view model only through the KeypadVm type,
                // the interface of the KeypadVmImpl from index 112.
                KeypadStateHolder(registry, controller, vm, contactsService)
            }
            179 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val conferenceService = container.conferenceServiceProvider.get() as ConferenceService
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val myPhoneController = container.myPhoneControllerProvider.get() as MyPhoneController
                // scheduleMarkerProvider is cast to SchedulePresenter, the class built at index
                // 161.
                val scheduleMarker = container.scheduleMarkerProvider.get() as SchedulePresenter
                ScheduleListPresenter(context, conferenceService, registry, myPhoneController, scheduleMarker)
            }
            180 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val syncStatService = container.syncStatServiceProvider.get() as SyncStatService
                val logger = container.loggerProvider.get() as Logger
                val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
                val batchActionsFactory = container.batchActionsFactoryProvider.get() as BatchActionsFactory
                val contactsRepository = container.contactsRepositoryProvider.get() as ContactsRepository
                // ContactsSyncAdapter combines the SyncStatService from index 160, the
                // BatchActionsFactory from index 181 and the ContactsRepository from index 154.
                ContactsSyncAdapter(
                    context,
                    syncStatService,
                    logger,
                    featureRegistry,
                    batchActionsFactory,
                    contactsRepository
                )
            }
            181 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                BatchActionsFactory(context)
            }
            182 -> {
                val logger = container.loggerProvider.get() as Logger
                val asserts = container.assertsProvider.get() as Asserts
                // PushMessageFactory is one of the six parts of Initables at index 128.
                PushMessageFactory(logger, asserts)
            }
            183 -> {
                val context = container.environment.applicationContext
                Preconditions.checkNotNullFromProvides(context)
                val registry = container.profileRegistryProvider.get() as ProfileRegistry
                val myPhoneSession = container.myPhoneSessionProvider.get() as PushTokenScheduler
                val notificationCoordinator =
                    container.notificationCoordinatorProvider.get() as NotificationCoordinator
                val telephony = container.providerHolder.get() as Telephony
                val contactSource = container.contactSourceProvider.get() as AndroidContactsService
                val telephonyRegistrar = container.telephonyRegistrarProvider.get() as TelephonyRegistrar
                val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
                val dialerState = container.dialerStateProvider.get() as PhoneNumberNormalizer
                val provider = container.schedulerProviderProvider.get() as SchedulerProvider
                val asserts = container.assertsProvider.get() as Asserts
                val logger = container.loggerProvider.get() as Logger
                // PushService takes twelve dependencies, among them the PushTokenScheduler from
                // index 33, the NotificationCoordinator from index 53 and the TelephonyRegistrar
                // from index 137.
                PushService(
                    context,
                    registry,
                    myPhoneSession,
                    notificationCoordinator,
                    telephony,
                    contactSource,
                    telephonyRegistrar,
                    featureRegistry,
                    dialerState,
                    provider,
                    asserts,
                    logger
                )
            }
            184 -> {
                val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
                // FeatureFlags wraps the FeatureRegistry from index 44 and is the highest index
                // bound in this range.
                FeatureFlags(featureRegistry)
            }
            else -> throw AssertionError(index)
        }
        else -> throw AssertionError(index)
    }

    /**
     * create() covers 0 to 99 with one branch per index and no gaps. Each call builds a new
     * object, except indices 6 and 35, which return Firebase's shared instances.
     */
    fun create(): Any = when (index) {
        0 -> {
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val logWriter = container.logWriterProvider.get() as LogWriter
            val crashKeyLogger = container.crashKeyLoggerProvider.get() as CrashKeyLogger
            // Logger's three dependencies are the types built at indices 1, 2 and 5. LogWriter in
            // turn needs the sinks from indices 3, 4 and 7 and the formatter from index 13, so a
            // first Logger request reaches most of the logging chain.
            Logger(sharedPrefsStore, logWriter, crashKeyLogger)
        }
        1 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // SharedPrefsStore needs only the checked application context and so depends on no
            // other binding.
            SharedPrefsStore(context)
        }
        2 -> {
            val logcatSink = container.logcatSinkProvider.get() as LogcatSink
            // errorReporterProvider is cast to CrashReportLogSink, the class index 4 builds.
            val crashReportLogSink = container.errorReporterProvider.get() as CrashReportLogSink
            val logFileSink = container.logFileSinkProvider.get() as LogFileSink
            val logLineFormatter = container.logLineFormatterProvider.get() as LogLineFormatter
            // LogWriter receives three sinks and the formatter, in this order: logcat, crash
            // report, file, formatter.
            LogWriter(logcatSink, crashReportLogSink, logFileSink, logLineFormatter)
        }
        3 -> LogcatSink()
        4 -> {
            val crashKeyLogger = container.crashKeyLoggerProvider.get() as CrashKeyLogger
            // CrashReportLogSink takes the CrashKeyLogger from index 5, which depends on the
            // Crashlytics instance from index 6.
            CrashReportLogSink(crashKeyLogger)
        }
        5 -> {
            val crashlytics = container.crashlyticsProvider.get() as FirebaseCrashlytics
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            // crashlyticsProvider must return the FirebaseCrashlytics instance that index 6
            // obtains.
            CrashKeyLogger(crashlytics, sharedPrefsStore)
        }
        6 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // FirebaseApp.initializeApp sets up the default Firebase app so that
            // FirebaseCrashlytics.getInstance() on the next line can find it. Index 35 makes the
            // same call before FirebaseMessaging.getInstance(), so either branch may run first.
            FirebaseApp.initializeApp(context)
            val crashlytics = FirebaseCrashlytics.getInstance()
            // getInstance returns the library's shared Crashlytics object, so unlike most branches
            // this one does not create a new instance per call.
            crashlytics
        }
        7 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val logStorage = container.logStorageProvider.get() as LogStorage
            val logcatSink = container.logcatSinkProvider.get() as LogcatSink
            // LogFileSink takes its Asserts from engineAssertsProvider, while most other branches
            // use assertsProvider. Indices 9 and 16 both build Asserts.
            val asserts = container.engineAssertsProvider.get() as Asserts
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            // Besides the LogStorage from index 8, the file sink also keeps the LogcatSink from
            // index 3, the type LogWriter at index 2 receives.
            LogFileSink(context, logStorage, logcatSink, asserts, provider)
        }
        8 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            LogStorage(context)
        }
        9 -> {
            val crashReportService = container.crashKeyLoggerProvider.get() as CrashKeyLogger
            // Indices 9 and 16 build Asserts from the same crash logger and MainThreadCheck and
            // differ only in the reporter. This one reads androidAssertionLoggerProvider, whose
            // AndroidAssertionLogger from index 10 takes no arguments.
            val assertLogReporter = container.androidAssertionLoggerProvider.get() as AssertLogReporter
            val threadChecker = container.mainThreadCheckProvider.get() as MainThreadCheck
            Asserts(crashReportService, assertLogReporter, threadChecker)
        }
        10 -> AndroidAssertionLogger()
        11 -> MainThreadCheck()
        12 -> SchedulerProvider()
        13 -> LogLineFormatter()
        14 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // A Handler bound to the main looper posts its work to the main thread, whichever
            // thread calls get().
            Handler(context.mainLooper)
        }
        15 -> {
            val handler = container.handlerProvider.get() as Handler
            val logger = container.loggerProvider.get() as Logger
            // VceCallListener receives the main-looper Handler built at index 14.
            VceCallListener(handler, logger)
        }
        16 -> {
            val crashReportService = container.crashKeyLoggerProvider.get() as CrashKeyLogger
            // This variant reads loggerAssertionLoggerProvider. Its LoggerAssertionLogger from
            // index 17 needs the Logger, so this Asserts cannot be created without the logging
            // chain from index 0.
            val assertLogReporter = container.loggerAssertionLoggerProvider.get() as AssertLogReporter
            val threadChecker = container.mainThreadCheckProvider.get() as MainThreadCheck
            Asserts(crashReportService, assertLogReporter, threadChecker)
        }
        17 -> {
            val logger = container.loggerProvider.get() as Logger
            // LoggerAssertionLogger wraps the Logger from index 0.
            LoggerAssertionLogger(logger)
        }
        18 -> IndexedFactory(this, 3)
        19 -> {
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val myPhoneController = container.myPhoneControllerProvider.get() as MyPhoneController
            val myPhoneSession = container.myPhoneSessionProvider.get() as PushTokenScheduler
            val logger = container.loggerProvider.get() as Logger
            val asserts = container.assertsProvider.get() as Asserts
            // SessionRefCounter needs the concrete MyPhoneController from index 24 and the
            // PushTokenScheduler from index 33, read through myPhoneSessionProvider.
            SessionRefCounter(registry, myPhoneController, myPhoneSession, logger, asserts)
        }
        20 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val profileParsingService = container.profileParsingServiceProvider.get() as ProfileParsingService
            val chatRemote = container.chatRemoteProvider.get() as SessionProvider
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val logger = container.loggerProvider.get() as Logger
            val asserts = container.assertsProvider.get() as Asserts
            val accountStore = container.accountStoreProvider.get() as ProfileFactory
            // ProfileRegistry needs the ProfileParsingService from index 21, the SessionProvider
            // from index 22 through chatRemoteProvider, and a ProfileFactory through
            // accountStoreProvider, besides the scheduler, logger and Asserts.
            ProfileRegistry(context, profileParsingService, chatRemote, provider, logger, asserts, accountStore)
        }
        21 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val logger = container.loggerProvider.get() as Logger
            ProfileParsingService(context, logger)
        }
        22 -> {
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            // SessionProvider depends only on the scheduler, so indices 20, 110, 118 and 142 can
            // use it without reaching longer chains.
            SessionProvider(provider)
        }
        // Like the other classes constructed with this, the holder keeps the factory and so can
        // reach the container after construction.
        23 -> ProviderFactoryM(this)
        24 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val connectionConfig = container.connectionConfigProvider.get() as DownloadClient
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val logger = container.loggerProvider.get() as Logger
            // myPhoneConnectionFactoryProvider is cast to MyPhoneConnectionFactory, which index 27
            // constructs from this factory.
            val myPhoneConnectionFactory = container.myPhoneConnectionFactoryProvider.get() as MyPhoneConnectionFactory
            // MyPhoneController is the concrete class. Most branches use it as IMyPhoneController,
            // while indices 19, 115, 170 and 179 require this concrete type.
            MyPhoneController(context, connectionConfig, provider, registry, sharedPrefsStore, logger, myPhoneConnectionFactory)
        }
        25 -> {
            val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
            val logger = container.loggerProvider.get() as Logger
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            // DownloadClient gets ResourceStrings, the logger and the scheduler. Indices 24 and
            // 118 read it through connectionConfigProvider.
            DownloadClient(databaseHelper, logger, provider)
        }
        26 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            ResourceStrings(context)
        }
        27 -> MyPhoneConnectionFactory(this)
        28 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val storageHelper = container.databaseHelperProvider.get() as ResourceStrings
            val storageLogger = container.loggerProvider.get() as Logger
            // The HTTP ApiClient is built fresh here and again in 30. TokenServiceImpl and
            // UrlSelector therefore never share one client instance.
            val authStorage = ApiClient(storageHelper, storageLogger)
            val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val logger = container.loggerProvider.get() as Logger
            // databaseHelperProvider is read twice in this branch: once for the inline ApiClient
            // and once as a direct argument of TokenServiceImpl.
            TokenServiceImpl(context, authStorage, databaseHelper, provider, logger)
        }
        29 -> {
            val urlSelector = container.urlSelectorProvider.get() as UrlSelector
            val apiService = container.apiServiceProvider.get() as TokenServiceImpl
            val logger = container.loggerProvider.get() as Logger
            // networkMonitorProvider is cast to Provisioning, the class index 31 builds. Index 76
            // reads it the same way.
            val networkMonitor = container.networkMonitorProvider.get() as Provisioning
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            // AuthDataManager combines the UrlSelector from index 30 and the TokenServiceImpl from
            // index 28 with the provisioning object and the ProfileRegistry.
            AuthDataManager(urlSelector, apiService, logger, networkMonitor, provider, registry)
        }
        30 -> {
            val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
            val logger = container.loggerProvider.get() as Logger
            val authStorage = ApiClient(databaseHelper, logger)
            UrlSelector(authStorage)
        }
        31 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
            // The provisioning client is created inline in 31 and 33, so NetworkMonitor and
            // MyPhoneSession each hold their own.
            val provisioningClient = ProvisioningClient(databaseHelper)
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            Provisioning(context, registry, provisioningClient, provider)
        }
        32 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val asserts = container.assertsProvider.get() as Asserts
            // MyPhoneConnectivity needs only the context and Asserts.
            MyPhoneConnectivity(context, asserts)
        }
        33 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // pushTokenSourceProvider must yield PushNotifier, the class index 34 builds on
            // FirebaseMessaging.
            val pushTokenSource = container.pushTokenSourceProvider.get() as PushNotifier
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
            val provisioningClient = ProvisioningClient(databaseHelper)
            val asserts = container.assertsProvider.get() as Asserts
            val logger = container.loggerProvider.get() as Logger
            PushTokenScheduler(
                context,
                pushTokenSource,
                registry,
                controller,
                sharedPrefsStore,
                provisioningClient,
                asserts,
                logger
            )
        }
        34 -> {
            val messaging = container.firebaseMessagingProvider.get() as FirebaseMessaging
            val asserts = container.assertsProvider.get() as Asserts
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val logger = container.loggerProvider.get() as Logger
            // PushNotifier takes the FirebaseMessaging instance returned by index 35 through
            // firebaseMessagingProvider.
            PushNotifier(messaging, asserts, provider, logger)
        }
        35 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            FirebaseApp.initializeApp(context)
            // getInstance returns the library's shared messaging object, so repeated calls do not
            // create new ones.
            val messaging = FirebaseMessaging.getInstance()
            messaging
        }
        36 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val chatDrafts = container.chatDraftsProvider.get() as ChatDraftsService
            val contactsService = container.contactsServiceProvider.get() as ContactRepository
            val contactSource = container.contactSourceProvider.get() as AndroidContactsService
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val chatCacheManager = container.chatCacheManagerProvider.get() as ChatCacheManager
            val asserts = container.assertsProvider.get() as Asserts
            val logger = container.loggerProvider.get() as Logger
            // ChatsService gets ten dependencies, among them the ChatDraftsService from index 37
            // and the ChatCacheManager from index 50. A first request can therefore reach the chat
            // list and message caches from indices 51 and 52.
            ChatsService(
                context,
                controller,
                registry,
                chatDrafts,
                contactsService,
                contactSource,
                provider,
                chatCacheManager,
                asserts,
                logger
            )
        }
        37 -> {
            val appStateObserver = container.appStateObserverProvider.get() as AppStateObserver
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val logger = container.loggerProvider.get() as Logger
            // ChatDraftsService receives the AppStateObserver from index 38, which has no
            // dependencies of its own.
            ChatDraftsService(appStateObserver, registry, logger)
        }
        // AppStateObserver takes no arguments. Indices 37, 53, 54, 127, 140 and 141 read it
        // through appStateObserverProvider.
        38 -> AppStateObserver()
        39 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val presenceStore = container.presenceStoreProvider.get() as PresenceService
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val contactsCache = container.contactsCacheProvider.get() as RemoteContactsRequester
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val logger = container.loggerProvider.get() as Logger
            // ContactRepository receives the PresenceService from index 40 and the
            // RemoteContactsRequester from index 41 along with the controller.
            ContactRepository(context, presenceStore, controller, contactsCache, provider, logger)
        }
        40 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val asserts = container.assertsProvider.get() as Asserts
            // PresenceService is the type that indices 39, 107, 151, 172 and 175 cast
            // presenceStoreProvider to.
            PresenceService(context, registry, controller, provider, asserts)
        }
        41 -> {
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val logger = container.loggerProvider.get() as Logger
            RemoteContactsRequester(controller, provider, logger)
        }
        42 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val permissionRegistry = container.permissionRegistryProvider.get() as PermissionRegistry
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val logger = container.loggerProvider.get() as Logger
            // AndroidContactsService needs the PermissionRegistry from index 43, which needs the
            // FeatureRegistry from index 44.
            AndroidContactsService(context, controller, permissionRegistry, provider, logger)
        }
        43 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
            PermissionRegistry(context, featureRegistry)
        }
        44 -> {
            val featureRuleCheckers = container.featureRuleCheckersProvider.get() as FeatureRuleCheckers
            val logger = container.loggerProvider.get() as Logger
            // FeatureRegistry heads a chain that ends in classes with no arguments.
            // FeatureRuleCheckers at index 45 needs indices 46, 48 and 49, and
            // EnvironmentInfoRetriever at index 46 needs the BrandRetriever from index 47.
            FeatureRegistry(featureRuleCheckers, logger)
        }
        45 -> {
            val environmentInfoRetriever = container.environmentInfoRetrieverProvider.get() as EnvironmentInfoRetriever
            val deviceSelectorChecker = container.deviceSelectorCheckerProvider.get() as DeviceSelectorChecker
            val versionSelectorChecker = container.versionSelectorCheckerProvider.get() as VersionSelectorChecker
            FeatureRuleCheckers(environmentInfoRetriever, deviceSelectorChecker, versionSelectorChecker)
        }
        46 -> {
            val brandRetriever = container.brandRetrieverProvider.get() as BrandRetriever
            EnvironmentInfoRetriever(brandRetriever)
        }
        // Indices 47, 48 and 49 take no arguments, so the feature chain ends here.
        47 -> BrandRetriever()
        48 -> DeviceSelectorChecker()
        49 -> VersionSelectorChecker()
        50 -> {
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val chatListStore = container.chatListStoreProvider.get() as ChatListCache
            val chatMessagesStore = container.chatMessagesStoreProvider.get() as ChatMessagesCache
            val logger = container.loggerProvider.get() as Logger
            // ChatCacheManager combines the list cache from index 51 and the message cache from
            // index 52 with the registry and the controller.
            ChatCacheManager(registry, controller, chatListStore, chatMessagesStore, logger)
        }
        51 -> {
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val logger = container.loggerProvider.get() as Logger
            ChatListCache(provider, logger)
        }
        52 -> {
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val logger = container.loggerProvider.get() as Logger
            ChatMessagesCache(provider, logger)
        }
        53 -> {
            val telephony = container.providerHolder.get() as Telephony
            // chatCacheManagerBlockProvider must yield the MissedCallNotifications from index 105,
            // and chatVoicemailBlockProvider the ChatNotifications from index 106. The casts, not
            // the provider names, decide the types.
            val chatCacheManagerBlock = container.chatCacheManagerBlockProvider.get() as MissedCallNotifications
            val chatVoicemailBlock = container.chatVoicemailBlockProvider.get() as ChatNotifications
            // This binding in the create() range needs MainScreenVm from index 107 and
            // NotificationDataProviderImpl from index 118 in the get() range. The two ranges are
            // not layered, and either half can lead into the other.
            val mainScreenVm = container.mainScreenVmProvider.get() as MainScreenVm
            val notificationDataProvider =
                container.notificationDataProviderProvider.get() as NotificationDataProviderImpl
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val logger = container.loggerProvider.get() as Logger
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val appStateObserver = container.appStateObserverProvider.get() as AppStateObserver
            NotificationCoordinator(
                telephony,
                chatCacheManagerBlock,
                chatVoicemailBlock,
                mainScreenVm,
                notificationDataProvider,
                sharedPrefsStore,
                logger,
                registry,
                appStateObserver
            )
        }
        54 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // CallCore is an import alias of app.call.SipCallManager, the class built at index 55.
            // Indices 89, 95 and 134 cast the same provider under its plain name.
            val sipEngine = container.sipEngineProvider.get() as CallCore
            // callFlowProvider is cast to CallFlow, an alias of app.call2.CallAlertController, the
            // class built at index 81.
            val callFlow = container.callFlowProvider.get() as CallFlow
            // telecomAccountManagerProvider yields the UiCallNotifier from index 87,
            // proximitySensorProvider the GsmPhoneStateNotifier from index 88, and
            // callStateHolderProvider the MfCallManager from index 89. The cast types are what
            // CallManager receives.
            val telecomAccountManager = container.telecomAccountManagerProvider.get() as UiCallNotifier
            val proximitySensor = container.proximitySensorProvider.get() as GsmPhoneStateNotifier
            val callStateHolder = container.callStateHolderProvider.get() as MfCallManager
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val accountSettings = container.accountSettingsProvider.get() as CachedSettingsService
            val callSoundPlayer = container.callSoundPlayerProvider.get() as DndNotifier
            val audioRouteState = container.audioRouteStateProvider.get() as AudioRouter
            val permissionRegistry = container.permissionRegistryProvider.get() as PermissionRegistry
            // callMuteControllerProvider must give the ServiceStateTracker from index 67, and
            // callHandoffProvider the CallManager2 from index 98.
            val callMuteController = container.callMuteControllerProvider.get() as ServiceStateTracker
            val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
            val callHandoff = container.callHandoffProvider.get() as CallManager2
            val logger = container.loggerProvider.get() as Logger
            val asserts = container.assertsProvider.get() as Asserts
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val deviceProfile = container.deviceProfileProvider.get() as RingerManagerImpl
            val appStateObserver = container.appStateObserverProvider.get() as AppStateObserver
            // CallManager takes twenty dependencies in a fixed order. Nineteen come from providers
            // and the context comes from the environment.
            CallManager(
                context,
                sipEngine,
                callFlow,
                telecomAccountManager,
                proximitySensor,
                callStateHolder,
                sharedPrefsStore,
                registry,
                accountSettings,
                callSoundPlayer,
                audioRouteState,
                permissionRegistry,
                callMuteController,
                featureRegistry,
                callHandoff,
                logger,
                asserts,
                provider,
                deviceProfile,
                appStateObserver
            )
        }
        55 -> {
            val incomingCallHandler = container.incomingCallHandlerProvider.get() as TelecomProvider
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            // The five factory providers are cast to CallContainerFactory, PickuperFactory,
            // CallContainersFactory, VceEngineFactory and CallTimerFactory. The local names come
            // from the providers, and the constructor receives the cast types.
            val sipAccountFactory = container.sipAccountFactoryProvider.get() as CallContainerFactory
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val sipTransportFactory = container.sipTransportFactoryProvider.get() as PickuperFactory
            val asserts = container.assertsProvider.get() as Asserts
            val logger = container.loggerProvider.get() as Logger
            val sipCallFactory = container.sipCallFactoryProvider.get() as CallContainersFactory
            val sipSubscriptionFactory = container.sipSubscriptionFactoryProvider.get() as VceEngineFactory
            val engineFactory = container.engineFactoryProvider.get() as CallTimerFactory
            // SipCallManager needs the TelecomProvider from index 56 through
            // incomingCallHandlerProvider, as index 110 does.
            SipCallManager(
                incomingCallHandler,
                provider,
                sipAccountFactory,
                registry,
                sipTransportFactory,
                asserts,
                logger,
                sipCallFactory,
                sipSubscriptionFactory,
                engineFactory
            )
        }
        56 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // These two dependencies are not fetched with get(). They are wrapped by ScopedProvider.asLazy
            // instead, so TelecomProvider receives something built from the provider, not the
            // object itself.
            val callAlertPolicy = ScopedProvider.asLazy(container.callAlertPolicyProvider)
            val callNotificationBuilder = ScopedProvider.asLazy(container.callNotificationBuilderProvider)
            // callTimerProvider must yield FakeCallManager, the class index 64 builds with no
            // arguments.
            val callTimer = container.callTimerProvider.get() as FakeCallManager
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
            val crashKeyLogger = container.crashKeyLoggerProvider.get() as CrashKeyLogger
            val logger = container.loggerProvider.get() as Logger
            TelecomProvider(
                context,
                callAlertPolicy,
                callNotificationBuilder,
                callTimer,
                sharedPrefsStore,
                featureRegistry,
                crashKeyLogger,
                logger
            )
        }
        57 -> {
            val permissionRegistry = container.permissionRegistryProvider.get() as PermissionRegistry
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            // ringtoneServiceProvider must yield the TelecomCalls from index 58, and
            // callVibratorProvider the TelecomAccountManager from index 60. TcNativeManager
            // receives them in that order, after the permission registry and the store.
            val ringtoneService = container.ringtoneServiceProvider.get() as TelecomCalls
            val callVibrator = container.callVibratorProvider.get() as TelecomAccountManager
            val asserts = container.assertsProvider.get() as Asserts
            val logger = container.loggerProvider.get() as Logger
            TcNativeManager(permissionRegistry, sharedPrefsStore, ringtoneService, callVibrator, asserts, logger)
        }
        58 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // ringtoneSettingsProvider is cast to CallUriGenerator, the class index 59 builds.
            // Index 61 reads it the same way.
            val ringtoneSettings = container.ringtoneSettingsProvider.get() as CallUriGenerator
            val logger = container.loggerProvider.get() as Logger
            TelecomCalls(context, ringtoneSettings, logger)
        }
        59 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
            CallUriGenerator(context, featureRegistry)
        }
        60 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val permissionRegistry = container.permissionRegistryProvider.get() as PermissionRegistry
            val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
            val logger = container.loggerProvider.get() as Logger
            TelecomAccountManager(context, permissionRegistry, featureRegistry, logger)
        }
        61 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // callSessionFactoryProvider must yield CallSessionFactory, the alias of
            // core.CoreTelecomConnectionFactory that index 62 constructs from this factory.
            val callSessionFactory = container.callSessionFactoryProvider.get() as CallSessionFactory
            val permissionRegistry = container.permissionRegistryProvider.get() as PermissionRegistry
            val ringtoneSettings = container.ringtoneSettingsProvider.get() as CallUriGenerator
            val logger = container.loggerProvider.get() as Logger
            TcLibManager(context, callSessionFactory, permissionRegistry, ringtoneSettings, logger)
        }
        62 -> CallSessionFactory(this)
        63 -> {
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val asserts = container.assertsProvider.get() as Asserts
            val logger = container.loggerProvider.get() as Logger
            ConnectionRegistry(provider, asserts, logger)
        }
        64 -> FakeCallManager()
        65 -> ProviderFactoryP(this)
        66 -> PhoneNumberNormalizer()
        67 -> ServiceStateTracker()
        // Indices 65 and 68 to 71 fetch nothing when they are built, so these branches cannot fail
        // on a cast or reach other bindings.
        68 -> ComponentHolderN(this)
        69 -> ComponentHolderO(this)
        70 -> ComponentHolderQ(this)
        71 -> ComponentHolderU(this)
        72 -> {
            val engineConfigProvider = container.engineConfigProviderProvider.get() as EngineConfigProvider
            // blockingFirst waits on the calling thread until the engine config observable emits,
            // then keeps only that first value. If the stream errors, the error is thrown here,
            // and if it completes empty, a NoSuchElementException is thrown. A get() for index 72
            // on the main thread blocks it until a config exists.
            val engineConfig = engineConfigProvider.observeEngineConfig().blockingFirst() as EngineConfig
            // engineHostProvider must yield EngineAsyncTaskBuilder, the class index 75 builds.
            val engineHost = container.engineHostProvider.get() as EngineAsyncTaskBuilder
            val logger = container.loggerProvider.get() as Logger
            EngineWrapper(engineConfig, engineHost, logger)
        }
        73 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val audioCodecSettings = container.audioCodecSettingsProvider.get() as AudioParametersService
            val databaseHelper = container.databaseHelperProvider.get() as ResourceStrings
            val logger = container.loggerProvider.get() as Logger
            // EngineConfigProvider needs the AudioParametersService from index 74 through
            // audioCodecSettingsProvider, the same provider indices 75 and 110 read.
            EngineConfigProvider(context, sharedPrefsStore, audioCodecSettings, databaseHelper, logger)
        }
        74 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            AudioParametersService(context, sharedPrefsStore)
        }
        75 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val listener = container.engineEventListenerProvider.get() as IEngineListener
            val audioCodecSettings = container.audioCodecSettingsProvider.get() as AudioParametersService
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val logger = container.loggerProvider.get() as Logger
            // engineEventListenerProvider is read here as IEngineListener, while index 133 reads
            // the same provider as ProvisionRunner.
            EngineAsyncTaskBuilder(context, listener, audioCodecSettings, sharedPrefsStore, logger)
        }
        76 -> {
            val networkMonitor = container.networkMonitorProvider.get() as Provisioning
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val authDataManager = container.authDataManagerProvider.get() as AuthDataManager
            val logger = container.loggerProvider.get() as Logger
            ProvisionRunner(networkMonitor, provider)
        }
        77 -> ComponentHolderH(this)
        78 -> ComponentHolderI(this)
        79 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // ContextLazy wraps only the checked application context.
            ContextLazy(context)
        }
        80 -> ComponentHolderS(this)
        81 -> {
            // callUriGeneratorProvider is cast to the Tweeter from index 82, not to the
            // CallUriGenerator from index 59, and headsetMonitorProvider is cast to the
            // ProximitySensor from index 86.
            val callUriGenerator = container.callUriGeneratorProvider.get() as Tweeter
            // ringerProvider must yield the Ringer built at index 83.
            val ringer = container.ringerProvider.get() as Ringer
            val vibrationController = container.vibrationControllerProvider.get() as VibrationController
            val headsetMonitor = container.headsetMonitorProvider.get() as ProximitySensor
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            CallFlow(callUriGenerator, ringer, vibrationController, headsetMonitor, context)
        }
        82 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            Tweeter(context)
        }
        83 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val vibrationController = container.vibrationControllerProvider.get() as VibrationController
            // RingtoneServiceImpl is required here and in 94, while 104 only needs its RingtoneService side.
            // The audio manager binding must be the concrete class for these indices.
            val audioManager = container.audioManagerProvider.get() as RingtoneServiceImpl
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
            // Ringer combines the VibrationController from index 84, the RingtoneServiceImpl from
            // index 85, stored settings and feature flags.
            Ringer(context, vibrationController, audioManager, sharedPrefsStore, featureRegistry)
        }
        84 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val asserts = container.assertsProvider.get() as Asserts
            val logger = container.loggerProvider.get() as Logger
            // VibrationController takes the context, logger, scheduler, Asserts and
            // FeatureRegistry in that order, which differs from the fetch order.
            VibrationController(context, logger, provider, asserts, featureRegistry)
        }
        85 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val logger = container.loggerProvider.get() as Logger
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            // RingtoneServiceImpl is the concrete class that indices 83, 94 and 104 require from
            // audioManagerProvider.
            RingtoneServiceImpl(context, logger, sharedPrefsStore)
        }
        86 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            ProximitySensor(context)
        }
        87 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            UiCallNotifier(context)
        }
        88 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            GsmPhoneStateNotifier(context)
        }
        89 -> {
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val systemExtensionsService = container.systemExtensionsServiceProvider.get() as SystemExtensionsService
            val provider = container.schedulerProviderProvider.get() as SchedulerProvider
            val conferenceService = container.conferenceServiceProvider.get() as ConferenceService
            val logger = container.loggerProvider.get() as Logger
            // MfCallManager is created first and its callSource is set before it is returned, so
            // no caller of get() sees it unset. defer runs its supplier on each subscription, so
            // every subscriber makes its own sipEngineProvider.get() call and follows that
            // engine's containersFlow.
            val mfCallManager = MfCallManager(controller, systemExtensionsService, provider, conferenceService, logger)
            // The engine is fetched on subscription, so building the call manager never waits on it.
            mfCallManager.callSource = Observable.defer { (container.sipEngineProvider.get() as SipCallManager).callContainers.containersFlow }
            mfCallManager
        }
        90 -> {
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val logger = container.loggerProvider.get() as Logger
            // SystemExtensionsServiceImpl needs only the controller and the logger. It is read
            // back as SystemExtensionsService and, at index 161, as SystemExtensionLookup.
            SystemExtensionsServiceImpl(controller, logger)
        }
        91 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val controller = container.myPhoneControllerProvider.get() as IMyPhoneController
            val logger = container.loggerProvider.get() as Logger
            // ConferenceService is read by indices 89, 114, 115, 161 and 179 through
            // conferenceServiceProvider.
            ConferenceService(context, controller, logger)
        }
        92 -> {
            val registry = container.profileRegistryProvider.get() as ProfileRegistry
            val logger = container.loggerProvider.get() as Logger
            // CachedSettingsService is what index 54 reads from accountSettingsProvider.
            CachedSettingsService(registry, logger)
        }
        93 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val notificationChannels = container.notificationChannelsProvider.get() as NotificationChannels
            // DndNotifier is what index 54 reads from callSoundPlayerProvider.
            DndNotifier(context, notificationChannels)
        }
        94 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            val audioManager = container.audioManagerProvider.get() as RingtoneServiceImpl
            val sharedPrefsStore = container.sharedPrefsStoreProvider.get() as SharedPrefsStore
            val brandRetriever = container.brandRetrieverProvider.get() as BrandRetriever
            // NotificationChannels needs the RingtoneServiceImpl from index 85, so every branch
            // that takes notification channels can also reach the ringtone service.
            NotificationChannels(context, audioManager, sharedPrefsStore, brandRetriever)
        }
        95 -> {
            val sipEngine = container.sipEngineProvider.get() as SipCallManager
            val bluetoothRouter = container.bluetoothRouterProvider.get() as AudioDeviceManager
            val audioFocusState = container.audioFocusStateProvider.get() as StateHolder
            val featureRegistry = container.featureRegistryProvider.get() as FeatureRegistry
            val logger = container.loggerProvider.get() as Logger
            // AudioRouter ties the SIP engine from index 55 to the device manager from index 96
            // and the focus state from index 97.
            AudioRouter(sipEngine, bluetoothRouter, audioFocusState, featureRegistry, logger)
        }
        96 -> {
            val context = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(context)
            // The context is read and checked a second time for the Bluetooth controller built on
            // the next line. That controller is created inline and not shared with other bindings.
            val adapterContext = container.environment.applicationContext
            Preconditions.checkNotNullFromProvides(adapterContext)
            val adapterWrapper = BluetoothScoController(adapterContext)
            AudioDeviceManager(context, adapterWrapper)
        }
        // StateHolder takes no arguments. Index 95 reads it through audioFocusStateProvider.
        97 -> StateHolder()
        98 -> {
            val helperFactory = container.telephonyHelperFactoryProvider.get() as ComponentHolderK
            // telephonyHelperFactoryProvider must yield ComponentHolderK, which index 99 builds
            // from this factory.
            CallManager2(helperFactory)
        }
        99 -> ComponentHolderK(this)
        else -> throw AssertionError(index)
    }

    /** The component this factory builds from, read as appComponent (ConnectTask's MyPhoneConnection). */
    val appComponent: AppComponent get() = container
}
