package app.providers

import app.desktop.ReprovisionParams
import com.telvafen.syronor.ProvisionRunner
import java.util.concurrent.Callable

/**
 * Work picked by kind, with what the caller captured: 25 hands the re-provisioning request
 * ([arg]) to the runner ([owner]) on its event stream and gives the request back.
 */
class IndexedCallable(val owner: Any?, val kind: Int, val arg: Any?) : Callable<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any = when (kind) {
        25 -> {
            val params = arg as ReprovisionParams
            ((owner as ProvisionRunner).events as io.reactivex.rxjava3.subjects.Subject<Any>).onNext(params)
            params
        }
        else -> throw IllegalArgumentException("unknown callable kind $kind")
    }
}
