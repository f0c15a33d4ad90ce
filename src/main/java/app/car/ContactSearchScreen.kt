/*
 * Runs the car contact search screen. Typed text goes from the SearchTemplate callback into
 * searchSubject. While the screen is started, a subscription debounces that text and switch-maps
 * each value to a CarContactListPresenter search, so a newer text replaces an unfinished search.
 * Each result lands in listData and triggers invalidate, and onGetTemplate then renders listData
 * through CarListBuilder.
 */
package app.car

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.Action
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.notification.ChannelConfigurator
import app.connection.ConnectionControlProvider
import app.dispatch2.SummaryListener
import app.desktop.LogLevel
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.DialerManager
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ContactSearchScreen(
        carContext: CarContext,
        val carContactListPresenter: CarContactListPresenter,
        val mfConnectionControl: ConnectionControlProvider,
        val dialerManager: DialerManager,
        val log: Logger,
        val asserts: Asserts) : Screen(carContext), DefaultLifecycleObserver {

    /**
     * Stays null until the first result arrives, which makes the template show a loading state. It
     * is kept across stop and start.
     */
    var listData: ContentState? = null
    val screenContext: CarContext = carContext
    private val constraintManager = carContext.getCarService(ConstraintManager::class.java)
    private val disposables = CompositeDisposable()
    /**
     * Starts with an empty string, so a new subscription has text to search without waiting for
     * typing. Because the subject keeps its last value, a restart repeats the last typed search.
     */
    val searchSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val searchCallback = SearchHandler(this, 2)

    init {
        lifecycle.addObserver(this)
    }

    private val viewPhonesListener = ChannelConfigurator(4, this)
    /**
     * Kind 17 makes RowClickListener use this screen's dialer manager for MakeCall rows.
     */
    private val makeCallListener = SummaryListener(17, this)

    companion object {
        val LOG_TAG = "PhoneApp." + "ContactSearchScreen"
    }

    override fun onGetTemplate(): Template {
        // The host's list content limit caps how many rows buildItemList builds.
        val gridItemCount = constraintManager.getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_LIST)
        val templateBuilder = SearchTemplate.Builder(searchCallback)
        templateBuilder.setHeaderAction(Action.BACK)

        val listData = listData
        if (listData != null) {
            val itemList = CarListBuilder.buildItemList(screenContext, listData, gridItemCount, viewPhonesListener, makeCallListener, 2132018067)
            if (log.level <= LogLevel.Debug) {
                log.output.write(LogLevel.Debug, LOG_TAG, "onGetTemplate, " + itemList.items.size + " items")
            }
            templateBuilder.setItemList(itemList)
        } else {
            templateBuilder.setLoading(true)
        }

        return templateBuilder.build()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (log.level <= LogLevel.Info) {
            log.output.write(LogLevel.Info, LOG_TAG, "onDestroy")
        }
        lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (log.level <= LogLevel.Info) {
            log.output.write(LogLevel.Info, LOG_TAG, "onStart")
        }

        // Observable.using holds the resource from mfConnectionControl.provide() for the life of
        // the search stream. Disposing the stream runs ResultConsumer kind 1, which logs and
        // requests a redraw.
        disposables += Observable.using({ mfConnectionControl.provide() }, SearchHandler(this, 1), ResultConsumer(this, 1))
                .subscribeBy(
                        onError = ResultHandler(this, 0),
                        onNext = ResultHandler(this, 1))
    }

    override fun onStop(owner: LifecycleOwner) {
        if (log.level <= LogLevel.Info) {
            log.output.write(LogLevel.Info, LOG_TAG, "onStop")
        }
        // clear disposes the search subscription but keeps the container usable for the next
        // onStart.
        disposables.clear()
    }
}
