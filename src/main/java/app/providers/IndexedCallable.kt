package app.providers

import app.desktop.ReprovisionParams
import com.telvafen.syronor.ProvisionRunner
import java.util.concurrent.Callable

/**
 * Work picked by kind, with what the caller captured: 25 hands the re-provisioning request
 * ([arg]) to the runner ([owner]) on its event stream and gives back the run: its links are tried
 * through the runner's loader until one answers and its account is loaded.
 */
class IndexedCallable(val owner: Any?, val kind: Int, val arg: Any?) : Callable<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any = when (kind) {
        25 -> {
            val params = arg as ReprovisionParams
            val runner = owner as ProvisionRunner
            (runner.events as io.reactivex.rxjava3.subjects.Subject<Any>).onNext(params)
            // The links in turn until one answers and its account is loaded; none that does fails the run.
            runner.provisionLoader.run(core.ProvisionRequest(params.urls.map { it.toString() })).first().toMaybe().toSingle().ignoreElement()
        }
        else -> throw IllegalArgumentException("unknown callable kind $kind")
    }
}
