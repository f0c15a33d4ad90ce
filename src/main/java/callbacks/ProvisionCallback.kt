package callbacks

import app.desktop.AppLog
import app.web.UrlParser
import com.telvafen.syronor.ProvisionRunner
import core.ProvisionRequest
import core.Redaction
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

/**
 * The provisioning runner's work, picked by kind. Kind 4: asks the provisioning server for the
 * account's settings at each link of the request in turn (empty or unparseable links skipped), loads
 * each answer that came back into its profile and emits its text; a link that fails (or whose answer
 * can't be loaded) is logged and the next one tried.
 */
class ProvisionCallback(val kind: Int, val target: Any) : Function<Any, Observable<Any>> {

    override fun apply(value: Any): Observable<Any> = when (kind) {
        4 -> {
            val runner = target as ProvisionRunner
            val request = value as ProvisionRequest
            Observable.fromIterable(request.urls)
                .filter { it.isNotEmpty() }
                .concatMapMaybe { link ->
                    val url = UrlParser.parse(link)
                    if (url == null) {
                        AppLog.w(ProvisionRunner.TAG, "skipping bad provisioning link " + Redaction.placeholder())
                        io.reactivex.rxjava3.core.Maybe.empty<Any>()
                    } else {
                        runner.provisioning.provisioningClient.send(url, emptyMap())
                            .flatMap { response ->
                                response.use {
                                    if (!it.isSuccessful) {
                                        Single.error<Any>(IOException("provisioning answered " + it.code))
                                    } else {
                                        Single.just<Any>(it.body?.string() ?: "")
                                    }
                                }
                            }
                            // The answer is loaded into its profile (MultiFunction kind 9) before it is passed on.
                            .flatMap { xml -> (com.google.android.material.internal.MultiFunction(9, runner.provisioning).apply(xml) as io.reactivex.rxjava3.core.Completable).toSingleDefault(xml) }
                            .toMaybe()
                            .onErrorResumeNext { error: Throwable ->
                                AppLog.warn(ProvisionRunner.TAG, "provisioning link failed " + Redaction.placeholder(), error)
                                io.reactivex.rxjava3.core.Maybe.empty<Any>()
                            }
                    }
                }
        }
        else -> throw IllegalStateException("unknown kind $kind")
    }
}
