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
        if (modelClass == app.contacts2.CurrentCallContactPresenter.class) return 0;
        if (modelClass == app.audio.AudioPlayerDialogViewModel.class) return 1;
        if (modelClass == app.recording.RecordingDownloadPresenter.class) return 2;
        if (modelClass == com.telvafen.syronor.dialer.AudioRouteDialogViewModel.class) return 3;
        if (modelClass == app.blf.BlfViewModel.class) return 4;
        if (modelClass == app.callhistory.CallHistoryPresenter.class) return 7;
        if (modelClass == app.chat2.ChatMessagesPresenter2.class) return 12;
        if (modelClass == app.speeddial.ChooseNumberViewModel.class) return 18;
        if (modelClass == app.contactbadge.ContactBadgeViewModel.class) return 21;
        if (modelClass == app.desktop2.LicenseViewModel.class) return 24;
        if (modelClass == main.DesktopViewModel.class) return 25;
        if (modelClass == dorvatro.AccountStatusPresenter.class) return 29;
        if (modelClass == com.telvafen.syronor.dialer.DialerPresenter2.class) return 30;
        if (modelClass == com.telvafen.syronor.dialer.KeypadFragmentViewModel.class) return 31;
        if (modelClass == app.presence.PresenceViewModel.class) return 32;
        if (modelClass == app.dialog.ProfileObserver.class) return 34;
        if (modelClass == app.result.QrScannerViewModel.class) return 35;
        if (modelClass == voicemail.VoicemailSettingsViewModel.class) return 36;
        if (modelClass == app.voicemail.VoicemailListPresenter.class) return 38;
        if (modelClass == app.conference.schedule.ScheduleViewModel2.class) return 40;
        if (modelClass == app.conference.schedule.ScheduleViewModel.class) return 41;
        if (modelClass == app.speeddial.SpeedDialSetupViewModel.class) return 45;
        if (modelClass == storage.ui.StorageViewModel.class) return 46;
        if (modelClass == settings.SettingsViewModel.class) return 48;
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
        if (modelClass == chat.ChatFragmentViewModel.class) return chatScreen(appComponent);
        int index = indexOf(modelClass);
        if (index < 0) return null;
        FeatureModule module = new FeatureModule(appComponent, new ScopedComponent(appComponent),
                new ChatFunction(), new MainThreadNotifier());
        return new SwitchingProvider(appComponent, module, index, 2).get();
    }

    /**
     * The conversation screen's view model (ChatFragment's): the chat presenter, input, message
     * store and reactions of a module of its own (as the module's view model 12 takes them).
     */
    private static Object chatScreen(AppComponent c) {
        FeatureModule module = new FeatureModule(c, new ScopedComponent(c), new ChatFunction(), new MainThreadNotifier());
        return new chat.ChatFragmentViewModel((app.chat2.ChatPresenter) module.chatPresenter.get(),
                (app.chat2.ChatsService) c.chatStoreProvider.get(), (com.telvafen.syronor.Logger) c.loggerProvider.get(),
                (com.telvafen.util.asserts.Asserts) c.assertsProvider.get(), (app.chat2.ChatInputState) module.chatInputState.get(),
                (app.chat2.MessageStore) module.messageStore.get(), (app.chat2.ReactionsPresenter) module.reactionsPresenter.get(),
                (app.queues.adapter.SmsPresenter) c.smsPresenterProvider.get(), (com.telvafen.syronor.ProfileRegistry) c.profileRegistryProvider.get());
    }
}
