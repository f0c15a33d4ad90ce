/*
 * Shows a car home screen with three tabs (team, contacts, recents), each backed by a presenter
 * whose content stream fills a cached list state. onStart subscribes to all three streams together
 * while holding the connection control, stores each new triple and calls invalidate. onStop clears
 * that subscription, which releases the connection. onGetTemplate builds the tab template from the
 * selected tab's cached state and shows a loading list until that state exists. The selected tab
 * id lives in a BehaviorSubject, so it can be read whenever the template is rebuilt.
 */
package app.car

import android.util.Log
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Tab
import androidx.car.app.model.TabContents
import androidx.car.app.model.TabTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.connection.MFConnectionControl
import app.connection.acquire
import app.call.SipCore
import app.desktop.CarCallHistoryPresenterFactory
import app.desktop.CarContactListPresenterFactory
import app.desktop.CarTeamListPresenterFactory
import app.desktop.ContactSearchScreenFactory
import app.desktop.LogLevel.Debug
import app.desktop.LogLevel.Info
import app.desktop.LogLevel.Verbose
import app.desktop.TeamSearchScreenFactory
import app.dispatch2.SummaryListener
import app.car.CarListBuilder.buildItemList
import app.car.CarListBuilder.toCarIcon
import com.telvafen.syronor.R
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.DialerManager
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.time.Duration.Companion.milliseconds

@Suppress("SameParameterValue")
class TabbedHomeScreen(
    carContext: CarContext,
    carTeamListPresenterFactory: CarTeamListPresenterFactory,
    carContactListPresenterFactory: CarContactListPresenterFactory,
    carCallHistoryPresenterFactory: CarCallHistoryPresenterFactory,
    private val core: SipCore,
    private val carPictureService: CarPictureService,
    private val contactSearchScreenFactory: ContactSearchScreenFactory,
    private val teamSearchScreenFactory: TeamSearchScreenFactory,
    private val mfConnectionControl: MFConnectionControl,
    val dialerManager: DialerManager,
    val log: Logger,
    private val asserts: Asserts
) : Screen(carContext), DefaultLifecycleObserver {

    /**
     * Read on every onGetTemplate call for the list item limit the car host allows.
     */
    private val constraintsManager = carContext.getCarService(
        ConstraintManager::class.java
    )
    /**
     * All three presenters get the same carPictureService, whose cache onDestroy clears.
     */
    private val teamListPresenter =
        carTeamListPresenterFactory.init(carPictureService)

    companion object {
        const val TAG_CAR_SERVICE = "Softdial.CarService"

        private const val TEAM_TAB_ID = "auto_team_tab"
        private const val CONTACTS_TAB_ID = "auto_contacts_tab"
        private const val RECENTS_TAB_ID = "auto_recents_tab"

        val TIMEOUT = 500.milliseconds
    }

    private val contactListPresenter =
        carContactListPresenterFactory.init(carPictureService)

    private val callHistoryPresenter = carCallHistoryPresenterFactory.init(carPictureService)

    /**
     * Starts on the team tab, so value is never null and the !! in onGetTemplate holds. Only
     * tabListener pushes new ids.
     */
    private val selectedTab: BehaviorSubject<String> =
        BehaviorSubject.createDefault(TEAM_TAB_ID)

    private val tabListener = object : TabTemplate.TabCallback {
        override fun onTabSelected(tabContentId: String) {
            if (log.isVerbose) {
                log.log(Verbose,
                    TAG_CAR_SERVICE, "TabCallbackDelegate.onTabSelected($tabContentId)")
            }
            // Reselecting the current tab does nothing, which avoids a needless template rebuild.
            if (tabContentId != selectedTab.value) {
                selectedTab.onNext(tabContentId)
                // invalidate makes the host call onGetTemplate again, which reads the new
                // selectedTab value.
                invalidate()
            }
        }
    }

    // When false, the tab shows the connection status message instead of its list
    var hasLoaded = true

    /**
     * Holds the onStart subscription. clear in onStop disposes it but keeps the container usable
     * for the next onStart.
     */
    private val subscriptions = CompositeDisposable()

    init {
        HomeScreenLifecycleRegistrar.register(this)
    }

    /**
     * Null until the first combined emission. A null state for the selected tab makes tabTemplate
     * show the loading list.
     */
    private var teamTabState: CarListState? = null

    private var contactTabState: CarListState? = null

    private var recentTabState: CarListState? = null

    private val teamTab = Tab
        .Builder()
        .setContentId(TEAM_TAB_ID)
        .setTitle(carContext.getString(R.string.auto_assistant_team_tab_title))
        .setIcon(
            carContext.toCarIcon(R.drawable.ic_group_24dp)
        )
        .build()

    private val contactsTab = Tab
        .Builder()
        .setContentId(CONTACTS_TAB_ID)
        .setTitle(carContext.getString(R.string.auto_assistant_contacts_tab_title))
        .setIcon(
            carContext.toCarIcon(R.drawable.baseline_person_24)
        )
        .build()

    private val recentsTab = Tab
        .Builder()
        .setContentId(RECENTS_TAB_ID)
        .setTitle(carContext.getString(R.string.auto_assistant_recents_tab_title))
        .setIcon(
            carContext.toCarIcon(R.drawable.ic_recents_24dp)
        )
        .build()

    private val itemClickHandler = ContactDetailsClickListener(this, carContext)

    /** Kind 16: a row's number is dialled through this screen's dialer manager. */
    private val makeCallListener = SummaryListener(16, this)

    private val onPictureLoaded: () -> Unit = { invalidate() }

    /**
     * Only the team and contacts tabs get a search action, and tabTemplate adds it only when real
     * list data is shown.
     */
    private val teamHeaderAction = Action
        .Builder()
        .setIcon(carContext.toCarIcon(R.drawable.ic_search_24dp))
        .setBackgroundColor(CarColor.BLUE)
        .setOnClickListener {
            // Pushes the search screen on top of this one, so going back returns to the tabs.
            screenManager.push(teamSearchScreenFactory.call(carContext))
        }
        .build()

    private val contactsHeaderAction = Action
        .Builder()
        .setIcon(carContext.toCarIcon(R.drawable.ic_search_24dp))
        .setBackgroundColor(CarColor.BLUE)
        .setOnClickListener {
            screenManager.push(contactSearchScreenFactory.call(carContext))
        }
        .build()

    /// <editor-fold desc="LifecycleObserver implementations">
    override fun onDestroy(owner: LifecycleOwner) {
        if (log.isInfo) log.log(Info, TAG_CAR_SERVICE, "onDestroy")

        HomeScreenLifecycleRegistrar.release(this)
        // Clears the picture cache shared by all three presenters.
        carPictureService.clearCache()
    }

    override fun onStart(owner: LifecycleOwner) {
        if (log.isInfo) log.log(Info, TAG_CAR_SERVICE, "onStart")
        // using acquires the connection control on subscribe and releases it when the stream ends,
        // fails or is disposed, so the connection is held only while this subscription lives.
        // combineLatest waits until every presenter has emitted, then emits again whenever any of
        // them does, so all three states change together. An error is only logged. The stream then
        // stops, and the cached states keep their last values until the next onStart.
        subscriptions += Observable.using(
            { mfConnectionControl.acquire() },
            { _ ->
                Observable.combineLatest(
                    teamListPresenter.content,
                    contactListPresenter.content,
                    callHistoryPresenter.content,
                    ::Triple
                )
            },
            { it.release() }
        ).subscribeBy(
            onError = {
                Log.e(TAG_CAR_SERVICE, "Failed to build car list!", it)
            },
            onNext = { (team, contacts, recents) ->
                teamTabState = team
                contactTabState = contacts
                recentTabState = recents
                invalidate()
            }
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        if (log.isInfo) log.log(Info, TAG_CAR_SERVICE, "onStop")
        // Disposing the combined stream runs the release step of Observable.using.
        subscriptions.clear()
    }
    /// </editor-fold>

    override fun onGetTemplate(): Template {
        // The host's item limit for lists, passed to each tab's list builder.
        val listLimit = constraintsManager.getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_LIST)
        val currentTabId = selectedTab.value!!
        // the last argument is the string resource handed to the list builder for each tab
        val tabContentTemplate = when (currentTabId) {
            // A tab whose state has not arrived gives null here, which tabTemplate shows as
            // loading. Any id other than team or contacts falls through to the recents branch.
            TEAM_TAB_ID -> teamTabState?.let {
                buildItemList(carContext, it, listLimit, itemClickHandler, makeCallListener, 2132018069)
            }
            CONTACTS_TAB_ID -> contactTabState?.let {
                buildItemList(carContext, it, listLimit, itemClickHandler, makeCallListener, 2132018067)
            }
            else -> recentTabState?.let {
                buildItemList(carContext, it, listLimit, itemClickHandler, makeCallListener, 2132018078)
            }
        }
        if (log.isDebug) {
            log.log(Debug, TAG_CAR_SERVICE, "onGetTemplate for $currentTabId, ${tabContentTemplate?.items?.size} items")
        }
        // All three tabs are added on every call. The active id marks which tab the single
        // contents belong to.
        val builder = TabTemplate.Builder(tabListener)
            .setHeaderAction(Action.APP_ICON)
            .addTab(teamTab)
            .addTab(contactsTab)
            .addTab(recentsTab)
            .setActiveTabContentId(currentTabId)
        return builder
            .setTabContents(TabContents.Builder(tabTemplate(tabContentTemplate, currentTabId)).build())
            .build()
    }

    private fun tabTemplate(
        templateCompat: ItemList?,
        currentTabId: String
    ): ListTemplate {
        val builder = ListTemplate.Builder()

        // The order of the checks matters. Missing data shows loading even when hasLoaded is
        // false. For example, with the team state present and hasLoaded false, the list shows the
        // connection status message and no search action.
        if (templateCompat == null) {
            if (log.isVerbose)
                log.log(Verbose, TAG_CAR_SERVICE, "Showing progress animation")
            builder.setLoading(true)
        } else if (!hasLoaded) {
            val title = carContext.getString(R.string.auto_assistant_app_connection_status_title)
            builder.setSingleList(ItemList.Builder().setNoItemsMessage(title).build())
        } else {
            builder.setSingleList(templateCompat)
            // The recents tab has no header search action.
            if (currentTabId == TEAM_TAB_ID) {
                builder.addAction(teamHeaderAction)
            } else if (currentTabId == CONTACTS_TAB_ID) {
                builder.addAction(contactsHeaderAction)
            }
        }
        return builder.build()
    }

    /** The screen as its log messages name it (see [displayName]). */
    val uiBridge: TabbedHomeScreen get() = this

    /** The id of the tab the screen shows, empty before one is chosen. */
    fun displayName(): String = selectedTab.value ?: ""
}
