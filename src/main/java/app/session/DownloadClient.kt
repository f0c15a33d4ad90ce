package app.session

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import app.desktop.ResourceStrings as GlobalConstants
import app.net.ServerUrl
import java.io.File
import kotlin.time.toJavaDuration

/**
 * Holds the current HTTP client in a subject. updateParams replaces it with a rebuilt copy.
 */
class DownloadClient(globalConstants: GlobalConstants, log: Logger, schedulers: SchedulerProvider) : HttpClientProvider {

    val log: Logger = log
    val schedulers: SchedulerProvider = schedulers
    val clientSubject: BehaviorSubject<V8.t_2>
    var params: RequestParams

    init {
        clientSubject = BehaviorSubject.createDefault<V8.t_2>(
            NetworkSupport.createClient(0L, globalConstants.userAgent, TAG, 0L, 14)
        )
        this.params = RequestParams.DEFAULT
    }

    fun download(
        url: ServerUrl,
        output: File,
        sessionId: String,
        listener: Scheduler?
    ): D7.w {
        // Only wraps the task. No request is built until the task's get() runs.
        return D7.w(6, FileDownloadTask(this, sessionId, url, output, listener))
    }

    fun currentClient(): V8.t_2 {
        // Throws if the subject holds no client. The init block seeds one, so a value is present
        // from construction on.
        return clientSubject.value!!
    }

    fun updateParams(params: RequestParams) {
        // RequestParams is a data class, so equal params skip rebuilding the client.
        if (this.params != params) {
            this.params = params

            val currentClient = currentClient()
            // copies the current client's settings, then applies the new timeouts
            clientSubject.onNext(V8.t_2(V8.s_2().apply {
                a = currentClient.i_2
                b = currentClient.V
                c.addAll(currentClient.W)
                d.addAll(currentClient.X)
                e = currentClient.Y
                f = currentClient.Z
                g = currentClient.a0
                h = currentClient.b0
                i_2 = currentClient.c0
                j = currentClient.d0
                k = currentClient.e0
                l = currentClient.f0
                m = currentClient.g0
                n = currentClient.h0
                o = currentClient.i0
                p = currentClient.j0
                q = currentClient.k0
                r = currentClient.l0
                s = currentClient.m0
                t = currentClient.n0
                u = currentClient.o0
                v = currentClient.p0
                w = currentClient.q0
                x = currentClient.r0
                y = currentClient.s0
                z = currentClient.t0

                // These two lines must stay after the copied fields, or the copy would overwrite
                // the new timeouts. Example: 20 seconds becomes 20000 ms.
                w = W8.b_2.b(params.readTimeout.toJavaDuration().toMillis())
                v = W8.b_2.b(params.connectTimeout.toJavaDuration().toMillis())
            }))
        }
    }

    companion object {
        @JvmField
        val TAG: String = "VoipApp." + "OkHttpClient"
    }
}
