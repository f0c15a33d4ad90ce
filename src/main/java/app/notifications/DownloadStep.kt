package app.notifications

import app.net.ServerUrl
import app.session.DownloadClient
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.connection.NotConnectedException
import com.telvafen.syronor.util.DownloadWorker
import java.util.concurrent.Callable

/** One download to run: the connection's HTTP client, its session id and the file's full address. */
class DownloadRequest(val client: DownloadClient, val sessionId: String, val url: ServerUrl)

/**
 * A step of a download worker, by kind; kind 3 resolves the server link of the file against the
 * current login's address and gives the DownloadRequest. Without a login it fails with
 * NotConnectedException, so the work is tried again later.
 */
class DownloadStep(private val worker: DownloadWorker, private val kind: Int, private val link: String) : Callable<Any> {
    override fun call(): Any = when (kind) {
        3 -> {
            val controller = worker.myPhoneController.get() as IMyPhoneController
            val connection = controller.connection ?: throw NotConnectedException()
            val session = connection.session ?: throw NotConnectedException()
            val address = session.activeUrls.baseUrl.httpUrl.resolve(link)
                ?: throw IllegalArgumentException("failed to setup work - bad file link")
            DownloadRequest(connection.client, session.sessionId, ServerUrl(address))
        }
        else -> throw IllegalArgumentException("unknown download step $kind")
    }
}
