/*
 * Shows the car team search template and keeps it in step with the typed text. onStart subscribes
 * an Observable.using chain: ScreenSupplier gives the resource, SearchTextHandler gives the
 * debounced search, and SearchResultConsumer kind 1 does the cleanup. Each result sets contents
 * and calls invalidate. After that, onGetTemplate renders the list, or a loading state while
 * contents is null. onStop clears the composite, which disposes the chain and runs that cleanup,
 * and onDestroy removes the lifecycle observer.
 */
package app.car

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.Action
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.dispatch2.SummaryListener
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.dialer.DialerCallback
import com.telvafen.util.asserts.Asserts
import app.connection.ConnectionControlProvider
import app.desktop.LogLevel
import suppliers.ScreenSupplier
import app.shared.Disposables
import app.shared.FlowExtensions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observable

class TeamSearchScreen(
    carContext: CarContext,
    val teamListPresenter: CarTeamListPresenter,
    val mfConnectionControl: ConnectionControlProvider,
    val dialerManager: DialerCallback,
    val logger: Logger,
    val asserts: Asserts
) : Screen(carContext), DefaultLifecycleObserver {
    /**
     * Null until the first result arrives. It is not reset in onStop, so a restarted screen shows
     * the last state at once.
     */
    var contents: CarListState? = null
    /**
     * Gives the host's list limit, which caps how many items buildItemList puts in the template.
     */
    private val constraints: ConstraintManager = carContext.getCarService(ConstraintManager::class.java)
    private val disposables = CompositeDisposable()
    /**
     * Starts as an empty string, so a new subscriber sees an empty query before anything is typed.
     */
    val searchTextSubject = BehaviorSubject.createDefault("")
    /**
     * Passed to the template builder; its text callbacks feed searchTextSubject.
     */
    private val searchTextHandler = SearchTextHandler(this)

    init {
        // Registering in the constructor makes this screen receive its own onStart, onStop and
        // onDestroy callbacks.
        lifecycle.addObserver(this)
    }

    private val itemSelectionListener = SearchRowListener(5, this)
    private val refreshListener = SummaryListener(18, this)

    override fun onGetTemplate(): Template {
        val contentLimit = constraints.getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_LIST)
        val builder = SearchTemplate.Builder(searchTextHandler)
        builder.setHeaderAction(Action.BACK)
        val state = contents
        if (state != null) {
            val list = CarListBuilder.buildItemList(carContext, state, contentLimit, itemSelectionListener, refreshListener, R.string.no_results_found)
            if (logger.minLevel <= LogLevel.Debug) logger.writer.write(LogLevel.Debug, TAG, "onGetTemplate, ${list.items.size} items")
            builder.setItemList(list)
        } else {
            builder.setLoading(true)
        }
        return builder.build()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (logger.minLevel <= LogLevel.Info) logger.writer.write(LogLevel.Info, TAG, "onDestroy")
        lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (logger.minLevel <= LogLevel.Info) logger.writer.write(LogLevel.Info, TAG, "onStart")
        val subscription = FlowExtensions.subscribeBy(
            Observable.using(ScreenSupplier(3, this), SearchTextHandler(this) as Function<Any, ObservableSource<Any>>, SearchResultConsumer(this, 1)),
            SearchResultHandler(this, 0),
            SearchResultHandler(this, 1),
            2
        )
        // Kept in the composite so that onStop can dispose it.
        Disposables.add(disposables, subscription)
    }

    override fun onStop(owner: LifecycleOwner) {
        if (logger.minLevel <= LogLevel.Info) logger.writer.write(LogLevel.Info, TAG, "onStop")
        // clear disposes the subscription but leaves the composite usable, so the next onStart can
        // add a new one.
        disposables.clear()
    }

    companion object {
        @JvmField
        val TAG: String = "VoipApp." + "TeamSearchScreen"
    }
}
