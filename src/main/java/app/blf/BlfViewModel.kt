package app.blf

import io.reactivex.rxjava3.core.Observable

import app.chats.data.LambdaDispatch
import app.dialog.BasePresenter
import app.observables.BufferedObservable
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import app.shared.addDisposable
import app.shared.subscribeSafely

class BlfViewModel(val blfVm: BlfVm, val log: Logger, asserts: Asserts) :
    BasePresenter(asserts) {
    /**
     * Both casts require blfVm to be a BlfVmImpl; any other BlfVm throws ClassCastException.
     */
    val resultBinding: BufferedObservable<*> = bind((blfVm as BlfVmImpl).resultStream)
    val blfItems: Observable<*> = (blfVm as BlfVmImpl).items

    /** The list results (items and view mode) as the screen shows them, filtered by the search text. */
    val searchVm: Observable<*> get() = blfItems

    /** The log tag, under the name the screen's handlers read it by. */
    val tag: String get() = logTag

    init {
        // The items subscription is added to the presenter's disposables, so it ends when they are
        // disposed.
        addDisposable(disposables, subscribeSafely(blfItems, LambdaDispatch(16, this)))
    }

    /** The BLF results as the screen reads them (the shared, replayed binding), to spot ringing. */
    @Suppress("UNCHECKED_CAST")
    val itemsState: io.reactivex.rxjava3.core.Flowable<Any> get() = resultBinding.values as io.reactivex.rxjava3.core.Flowable<Any>
}
