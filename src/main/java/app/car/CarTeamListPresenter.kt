package app.car

import android.content.Context
import app.call2.PhoneNumberNormalizer
import app.call2.PhoneNumberValidator
import app.mapping.ItemMapper
import app.presence.PresenceService
import app.util.mergeAll
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.desktop.Profile
import java.util.Optional

class CarTeamListPresenter(
    val carPictureService: CarPictureService,
    val context: Context,
    val profileRegistry: ProfileRegistry,
    val settingsService: app.settings.SharedPrefsStore,
    val myPhoneController: com.telvafen.myphone.IMyPhoneController,
    val presenceService: PresenceService,
    val phoneNumberChecker: PhoneNumberValidator,
    val numberSanitizer: PhoneNumberNormalizer,
    val log: Logger
) {

    /** The logger under the name the favorites mapper reads. */
    val logger: Logger get() = log

    companion object {
        val LOG_TAG = "PhoneApp." + "CarTeamListPresenter"
        private val ioScheduler by lazy { io.reactivex.rxjava3.schedulers.Schedulers.computation() }

        /**
         * The rows of [items] (team members matching [query]) as the team screen's state titled
         * [name]; searchContacts does the work.
         */
        fun buildItems(presenter: CarTeamListPresenter, name: String, items: List<Contact>, query: String): Single<CarListState> =
            presenter.searchContacts(query, items, name)
    }

    /**
     * The team tab: the favorites group of the active profile, rebuilt whenever the profile
     * changes; signed out gives an empty signed-out list.
     */
    @Suppress("UNCHECKED_CAST")
    val content: Observable<CarListState>
        get() = profileRegistry.profileStream
            .switchMapSingle { ProfileOptionMapper(this).apply(it as Optional<Profile>) }

    /**
     * The members of [group] (every member that is in it; for the favorites group every member
     * with a favorites group) as the team tab's state, titled with the profile's name. Members
     * that are not registered are left out unless [showUnregistered] is set; the own extension is
     * always left out.
     */
    fun teamList(group: app.chats.data.GroupInfo, profile: Profile, showUnregistered: Any): Single<CarListState> =
        presenceService.observeSearchResults(Observable.just(""), Observable.just<Any>(emptyList<Any>()), true)
            .firstOrError()
            .flatMap { result ->
                val members = (result as app.presence.GroupMembersData).items.filter { member ->
                    (showUnregistered == true || member.status.isRegistered) && member.groups.any {
                        it == group || group.isFavorites() && it.isFavorites()
                    }
                }
                buildItems(this, profile.displayName(), members, "")
            }

    /**
     * The team members matching each value of [searchText] as the team search screen's state,
     * titled with the profile's name; unregistered members only when [showUnregistered] is set.
     */
    fun searchTeam(searchText: Observable<String>, profile: Profile, showUnregistered: Any): Observable<CarListState> =
        presenceService.observeSearchResults(searchText, Observable.just<Any>(emptyList<Any>()), true)
            .switchMapSingle { result ->
                val data = result as app.presence.GroupMembersData
                val members = data.items.filter { showUnregistered == true || it.status.isRegistered }
                buildItems(this, profile.displayName(), members, data.searchText)
            }

    fun searchContacts(searchStr: String, contacts: List<Contact>, displayName: String): Single<ContentState> {
        // Without controller settings the own extension is an empty string, which is then handed
        // to the item mapper.
        val myExtension = myPhoneController.settings?.myExtension ?: ""
        // At most 20 team members are turned into list items
        return contacts.asSequence()
                .take(20)
                .map(ItemMapper(this, 6, myExtension))
                .toList()
                .mergeAll()
                .map(TeamResultMapper(this, displayName, searchStr))
    }
}
