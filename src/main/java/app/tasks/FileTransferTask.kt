package app.tasks

import app.net.ServerUrl
import app.session.ConnectionData
import app.session.MyPhoneConnection
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * File transfers over a server connection, picked by [kind]: 10 downloads [url] into [output]
 * with the session it is given (the connection's current one), reporting the progress on
 * [scheduler].
 */
class FileTransferTask(
    @JvmField val connection: MyPhoneConnection,
    @JvmField val url: ServerUrl,
    @JvmField val output: File,
    @JvmField val scheduler: Scheduler?,
    @JvmField val kind: Int
) : Function<Any, ObservableSource<Any>> {
    override fun apply(session: Any): ObservableSource<Any> = when (kind) {
        10 -> connection.client.download(url, output, (session as ConnectionData).sessionId, scheduler)
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
