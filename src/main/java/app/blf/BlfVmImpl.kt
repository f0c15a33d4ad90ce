package app.blf


import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.assistant.ChatLogger
import app.desktop.CallPairing
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

class BlfVmImpl(blfPresenter: BlfPresenter, log: Logger) : BlfVm {

    companion object {
        @JvmField
        val TAG = "3CXPhone.".plus("BlfVm")
    }

    /**
     * Starts with an empty search text, so the first emission shows the unfiltered list.
     */
    val searchText = BehaviorSubject.createDefault("")
    /**
     * Each profile emission is combined with the current search text to rebuild the item list.
     */
    val items = ((blfPresenter as BlfPresenterImpl).profileRegistry.profileList.switchMap(CallPairing(blfPresenter, 4, searchText))
        .publish()).refCount()
    val clickSubject = PublishSubject.create<Any>()
    val resultStream = clickSubject.switchMap(ChatLogger(blfPresenter, 3, log) as Function<Any, ObservableSource<Any>>)

    /** The rows the user clicked (the presence screen's BLF panel pushes them here). */
    val itemClicks: PublishSubject<Any> get() = clickSubject

    /** The search text the list is filtered by, under the name the presence screen sets it by. */
    val searchQueries: BehaviorSubject<String> get() = searchText
}
