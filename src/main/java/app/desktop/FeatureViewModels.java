package app.desktop;

import app.chat2.ChatFunction;
import app.chat2.ChatViewModel;
import app.chat2.ContactSearchViewModel;
import app.chatlist.ChatListViewModel;
import app.chatlist.ChatListViewModel2;
import app.contacts2.ContactListPresenter;
import app.media2.ChatMediaViewModel;
import app.media2.ChatVideoViewModel;
import app.queues.adapter.SmsViewModel;
import app.threading.MainThreadNotifier;

/**
 * The view models that the view-model module (FeatureModule, SwitchingProvider group 2) builds,
 * found by class. Each view model gets a module of its own, so the module's scoped sources (the
 * chat services context, the contacts source, ...) live as long as that view model.
 */
public final class FeatureViewModels {
    private FeatureViewModels() {
    }

    /** The module's index for a view model class, or -1 when the module does not build it. */
    static int indexOf(Class<?> modelClass) {
        if (modelClass == ChatListViewModel.class) return 8;
        if (modelClass == ChatMediaViewModel.class) return 10;
        if (modelClass == ChatVideoViewModel.class) return 11;
        if (modelClass == ChatListViewModel2.class) return 19;
        if (modelClass == ContactListPresenter.class) return 22;
        if (modelClass == ChatViewModel.class) return 23;
        if (modelClass == ContactSearchViewModel.class) return 42;
        if (modelClass == SmsViewModel.class) return 44;
        return -1;
    }

    /** A new view model of this class from a new module, or null when the module has none. */
    public static Object create(AppComponent appComponent, Class<?> modelClass) {
        int index = indexOf(modelClass);
        if (index < 0) return null;
        FeatureModule module = new FeatureModule(appComponent, new ScopedComponent(appComponent),
                new ChatFunction(), new MainThreadNotifier());
        return new SwitchingProvider(appComponent, module, index, 2).get();
    }
}
