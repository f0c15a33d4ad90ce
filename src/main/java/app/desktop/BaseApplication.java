/*
 * Application base that creates the application component through a ComponentManager and, on the
 * first onCreate, injects the concrete App with a logger, asserts, a worker factory and
 * controllers taken from that component. Both generatedComponent and the injection reach the
 * component through componentHolder. Injection runs before super.onCreate, so the fields are
 * filled before the framework's own onCreate work. The initialized flag limits the injection to
 * one run per instance.
 */
package app.desktop;

import android.app.Application;

import com.google.android.material.internal.MultiFunction;
import com.telvafen.syronor.App;
import com.telvafen.syronor.Logger;
import com.telvafen.util.asserts.Asserts;
import app.ringtone.RingerManagerImpl;
import app.telephony.lifecycle.TelephonyLifecycleManager;
import app.di.ProviderSupplier;
import app.dialog.TempDirManager;
import app.features.FeatureFlags;
import app.logreport.CrashKeyLogger;
import app.di.ScopedProvider;
import app.settings.SharedPrefsStore;
import app.settings.ThemeManager;
import app.work.DaggerWorkerFactory;
import app.dispatch4.FeatureRegistry;
import collect.ArrayBackedMap;
import collect.CollectionChecks;
import app.contract.FwFragmentContract;
import managers.ComponentManager;

public abstract class BaseApplication extends Application implements FwFragmentContract {
    public final ComponentManager componentHolder = new ComponentManager(new MultiFunction(7, this));
    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        return componentHolder.getComponent();
    }

    /**
     * Returns the same object as generatedComponent, under a second name.
     */
    public final Object getComponent() {
        return generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag is set before any injection, so a later onCreate call goes straight to
        // super.onCreate.
        if (!initialized) {
            initialized = true;
            // Worker class names alternate with their providers.
            Object[] workerEntries = new Object[8];
            workerEntries[0] = "com.telvafen.myphone.ChatReplyWorker";
            // The component must be an AppComponent and this application an App; otherwise these
            // casts throw ClassCastException.
            AppComponentBase componentBase = (AppComponentBase) componentHolder.getComponent();
            App app = (App) this;
            AppComponent component = (AppComponent) componentBase;
            app.log = (Logger) component.loggerProvider.get();
            app.asserts = (Asserts) component.assertsProvider.get();
            app.crashReportService = (CrashKeyLogger) component.crashKeyLoggerProvider.get();
            // Each assignment both stores the provider in its slot and keeps a local copy for the
            // null check; slots pair up as 2k and 2k+1, so the fourth worker's name sits in slot 6
            // and its provider in slot 7.
            ProviderSupplier chatReplyWorker = (ProviderSupplier) (workerEntries[1] = component.chatReplyWorkerProvider);
            workerEntries[2] = "com.telvafen.syronor.util.DownloadWorker";
            ProviderSupplier downloadWorker = (ProviderSupplier) (workerEntries[3] = component.downloadWorkerProvider);
            workerEntries[4] = "com.telvafen.syronor.chats.upload.FileUploadWorker";
            ProviderSupplier fileUploadWorker = (ProviderSupplier) (workerEntries[5] = component.fileUploadWorkerProvider);
            workerEntries[6] = "com.telvafen.myphone.PushSubscriptionUpdateWorker";
            ProviderSupplier pushSubscriptionWorker = (ProviderSupplier) (workerEntries[7] = component.pushSubscriptionWorkerProvider);
            // Every name and provider pair goes through checkEntryNotNull before the array is
            // turned into a map.
            CollectionChecks.checkEntryNotNull("com.telvafen.myphone.ChatReplyWorker", chatReplyWorker);
            CollectionChecks.checkEntryNotNull("com.telvafen.syronor.util.DownloadWorker", downloadWorker);
            CollectionChecks.checkEntryNotNull("com.telvafen.syronor.chats.upload.FileUploadWorker", fileUploadWorker);
            CollectionChecks.checkEntryNotNull("com.telvafen.myphone.PushSubscriptionUpdateWorker", pushSubscriptionWorker);
            // 4 is the number of name and provider pairs in the 8-slot array, and the worker
            // factory receives the resulting map.
            ArrayBackedMap workers = ArrayBackedMap.create(4, workerEntries, null);
            app.workerFactory = new DaggerWorkerFactory(workers);
            app.shortcutsManager = component.createShortcutsManager();
            // These two are wrapped with ScopedProvider.asLazy rather than fetched with get, so
            // App holds lazy handles to them.
            app.initablesLifeTimeController = ScopedProvider.asLazy(component.startupMarkerProvider);
            app.sipServiceController = ScopedProvider.asLazy(component.sipServiceControllerProvider);
            SharedPrefsStore prefsStore = (SharedPrefsStore) component.sharedPrefsStoreProvider.get();
            app.settingsStore = prefsStore;
            FeatureFlags featureFlags = (FeatureFlags) component.featureFlagsProvider.get();
            app.themeManager = (ThemeManager) component.themeManagerProvider.get();
            RingerManagerImpl deviceProfile = (RingerManagerImpl) component.deviceProfileProvider.get();
            TelephonyLifecycleManager telephonyLifecycle = (TelephonyLifecycleManager) component.telephonyLifecycleProvider.get();
            ForegroundCallTracker foregroundTracker = (ForegroundCallTracker) component.foregroundTrackerProvider.get();
            // bluetoothProvider supplies the value stored as the TempDirManager.
            app.tempDirManager = (TempDirManager) component.bluetoothProvider.get();
            app.featureRegistry = (FeatureRegistry) component.featureRegistryProvider.get();
        }
        // Runs on every call, after the one-time injection.
        super.onCreate();
    }
}
