package schedulers

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function

/**
 * The app's schedulers and default functions under the name some screens import them by; each
 * stands for the one in RxSchedulers.
 */
object AppSchedulers {
    /** The identity key selector (distinctUntilChanged compares the items themselves). */
    @JvmField
    val DEFAULT: Function<Any, Any> = RxSchedulers.DEFAULT

    @JvmStatic
    fun main(): Scheduler = RxSchedulers.main
}
