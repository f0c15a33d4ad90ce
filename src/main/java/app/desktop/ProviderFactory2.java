/*
 * Indexed provider for per-fragment bindings. get switches on the index fixed at construction and
 * builds a new object on each call from the fragment component and application-component bindings.
 * Index 0 builds a ChatListBinder, 1 a SelectionTrackerCleaner, 2 a ContactBadgeServices and 3 a
 * RecordingsPresenter.
 */
package app.desktop;

import android.content.Context;

import app.chat2.ActionLookup;
import app.di.ProviderSupplier;
import app.selection.SelectionTrackerCleaner;
import app.util.ContextUtils;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.util.asserts.Asserts;
import app.chatlist.ChatListBinder;
import app.contactbadge.ContactBadgeServices;
import app.contacts2.ContactsService;
import app.presence.PresenceService;
import app.recording.RecordingsPresenter;
import app.recording.RecordingsService;

public final class ProviderFactory2 implements ProviderSupplier {
    public final int index;
    public final FragmentComponent fragmentComponent;
    public final AppComponent parent;
    public final AppComponent2 appComponent;

    public ProviderFactory2(
            AppComponent appComponent,
            AppComponent2 appComponent2,
            FragmentComponent fragmentComponent, int index) {
        this.parent = appComponent;
        this.appComponent = appComponent2;
        this.fragmentComponent = fragmentComponent;
        this.index = index;
    }

    @Override
    public Object get() {
        switch (this.index) {
            case 0 -> {
                // The fragment must be a BaseLogFragment, or the cast throws; the cleaner comes
                // from fragmentComponent.dialerCache, which is a ProviderFactory2 with index 1.
                return new ChatListBinder(
                        (BaseLogFragment) this.fragmentComponent.fragment,
                        (Logger) this.parent.loggerProvider.get(),
                        (Asserts) this.parent.assertsProvider.get(),
                        (SchedulerProvider) this.parent.schedulerProviderProvider.get(),
                        (SelectionTrackerCleaner) this.fragmentComponent.dialerCache.get()
                );
            }
            case 1 -> {
                return new SelectionTrackerCleaner(
                        (Logger) this.parent.loggerProvider.get(),
                        this.fragmentComponent.fragment
                );
            }
            case 2 -> {
                // The application context is taken from the environment and passed to
                // ContextUtils.initialize before the badge services are built with it.
                Context context = this.parent.environment.applicationContext;
                ContextUtils.initialize(context);
                return new ContactBadgeServices(
                        context,
                        (ContactsService) this.parent.contactsServiceProvider.get(),
                        (app.chat2.ChatsService) this.parent.chatStoreProvider.get()
                );
            }
            case 3 -> {
                return new RecordingsPresenter(
                        (RecordingsService) this.parent.recordingSettingsProvider.get(),
                        (ProfileRegistry) this.parent.profileRegistryProvider.get(),
                        (PresenceService) this.parent.presenceStoreProvider.get(),
                        (SchedulerProvider) this.parent.schedulerProviderProvider.get(),
                        (Logger) this.parent.loggerProvider.get()
                );
            }
            default -> {
                // Any index outside 0 to 3, such as 4, fails with an AssertionError that carries
                // the index.
                throw new AssertionError(this.index);
            }
        }
    }
}
