package app.presence

import android.content.Context
import app.chat2.ActionLookup
import app.settings.SharedPrefsStore
import app.shared.createUnsafeLazy
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.keypad.KeypadVm

/**
 * Holds the services handed in at construction; every public field is a read-only reference.
 */
class AppDependencies(
    context: Context,
    chatsService: ActionLookup,
    schedulers: SchedulerProvider,
    presenceService: PresenceService,
    settingsService: SharedPrefsStore,
    profileRegistry: ProfileRegistry,
    keypadVm: KeypadVm
) {
    val context: Context = context
    val chatsService: ActionLookup = chatsService
    val schedulers: SchedulerProvider = schedulers
    val presenceService: PresenceService = presenceService
    val settingsService: SharedPrefsStore = settingsService
    val profileRegistry: ProfileRegistry = profileRegistry
    val keypadVm: KeypadVm = keypadVm

    /** The settings the presence list follows, such as showing unregistered extensions. */
    val settings: SharedPrefsStore get() = settingsService

    /** The chats the presence screen opens a member's chat through (PresenceCallbacks kind 2). */
    val chatRepository: ActionLookup get() = chatsService
    /**
     * Both AllFavoritesFilterFactory lazies receive this instance and differ only in the int argument;
     * createUnsafeLazy defers their creation until first use.
     */
    private val primaryLazy = createUnsafeLazy(AllFavoritesFilterFactory(this, 0))
    private val secondaryLazy = createUnsafeLazy(AllFavoritesFilterFactory(this, 1))
    private val defaultLazy = createUnsafeLazy(BlfFilterFactory)

    /** The fixed group filters, first in the list: All, Favorites and BLF. */
    internal val fixedGroups: List<app.chats.data.GroupInfo>
        get() = listOf(primaryLazy.value, secondaryLazy.value, defaultLazy.value)

    /** The group filters the presence list offers (see [GroupsSource]). */
    val groupsSource: GroupsSource by lazy { GroupsSource(this) }

    /** The keypad, whose in-call state the presence list's group choice follows. */
    val selection: KeypadVm get() = keypadVm
}

/**
 * The group filters the presence list offers: the fixed ones (All, Favorites, BLF), then the
 * groups of the current connection as the server last sent them (sorted, bridges included).
 */
class GroupsSource(dependencies: AppDependencies) {
    val groups: io.reactivex.rxjava3.core.Observable<List<app.chats.data.GroupInfo>> =
        app.shared.ControllerObservables.myPhoneStates(dependencies.presenceService.myPhoneController)
            .switchMap { state -> state.phoneClient.groupsState }
            .map { server -> dependencies.fixedGroups + server.filterIsInstance<app.chats.data.GroupInfo>() }
            .distinctUntilChanged()
}
