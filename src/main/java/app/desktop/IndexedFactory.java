package app.desktop;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.telvafen.myphone.ChatReplyWorker;
import com.telvafen.myphone.MyPhoneWorker;
import com.telvafen.myphone.PushSubscriptionUpdateWorker;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.syronor.chats.upload.FileUploadWorker;
import com.telvafen.syronor.util.DownloadWorker;

import app.di.ScopedProvider;
import dagger.Lazy;

/**
 * The worker factory behind ProviderFactory indices 121, 122, 125 and 18: sub-index 0 makes a
 * ChatReplyWorker, 1 a DownloadWorker, 2 a FileUploadWorker and 3 a PushSubscriptionUpdateWorker.
 * A worker gets its scheduler provider at once and every other dependency as a lazy, so nothing
 * beyond the schedulers is built until the work runs.
 */
public final class IndexedFactory {
    public final ProviderFactory factory;
    public final int index;

    public IndexedFactory(ProviderFactory factory, int index) {
        this.factory = factory;
        this.index = index;
    }

    /**
     * Builds a new worker on each call; an unknown sub-index fails with AssertionError.
     */
    public final ListenableWorker create(Context context, WorkerParameters params) {
        ListenableWorker worker = build(context, params);
        AppComponent component = this.factory.container;
        // Every worker reports its finished job to the one registry; the push worker also gets the
        // subscription manager and the warnings notifier (126) its subscription step reads.
        if (worker instanceof MyPhoneWorker) {
            ((MyPhoneWorker) worker).jobRegistry = ScopedProvider.asLazy(component.jobRegistryProvider);
        }
        if (worker instanceof PushSubscriptionUpdateWorker) {
            ((PushSubscriptionUpdateWorker) worker).subscriptionManager = ScopedProvider.asLazy(component.pushSubscriptionManagerProvider);
            // speedDialWidgetUpdaterProvider is index 126, which builds the WarningsNotifier that
            // ActionSupplier kind 16 reads the updater as (its name only follows the field order).
            ((PushSubscriptionUpdateWorker) worker).updater = ScopedProvider.asLazy(component.speedDialWidgetUpdaterProvider);
        }
        return worker;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ListenableWorker build(Context context, WorkerParameters params) {
        AppComponent component = this.factory.container;
        SchedulerProvider schedulers = (SchedulerProvider) component.schedulerProviderProvider.get();
        Lazy connectivity = ScopedProvider.asLazy(component.myPhoneConnectivityProvider);
        switch (this.index) {
            case 0:
                return new ChatReplyWorker(context, params, schedulers, connectivity,
                        (Lazy) ScopedProvider.asLazy(component.assertsProvider),
                        (Lazy) ScopedProvider.asLazy(component.profileRegistryProvider),
                        (Lazy) ScopedProvider.asLazy(component.chatStoreProvider),
                        (Lazy) ScopedProvider.asLazy(component.notificationCoordinatorProvider),
                        (Lazy) ScopedProvider.asLazy(component.myPhoneControllerProvider));
            case 1:
                return new DownloadWorker(context, params, schedulers, ScopedProvider.asLazy(component.myPhoneConnectivityProvider),
                        ScopedProvider.asLazy(component.loggerProvider),
                        ScopedProvider.asLazy(component.assertsProvider),
                        ScopedProvider.asLazy(component.myPhoneControllerProvider));
            case 2:
                return new FileUploadWorker(context, params, schedulers, connectivity,
                        (Lazy) ScopedProvider.asLazy(component.myPhoneControllerProvider),
                        (Lazy) ScopedProvider.asLazy(component.chatStoreProvider),
                        ScopedProvider.asLazy(component.glidePictureDownloaderProvider),
                        ScopedProvider.asLazy(component.imageOptimizerProvider),
                        (Lazy) ScopedProvider.asLazy(component.assertsProvider),
                        (Lazy) ScopedProvider.asLazy(component.loggerProvider));
            case 3:
                return new PushSubscriptionUpdateWorker(context, params, schedulers, connectivity,
                        (Lazy) ScopedProvider.asLazy(component.assertsProvider),
                        (Lazy) ScopedProvider.asLazy(component.pushTokenUpdaterProvider),
                        (Lazy) ScopedProvider.asLazy(component.notificationCoordinatorProvider));
            default:
                throw new AssertionError(this.index);
        }
    }
}
