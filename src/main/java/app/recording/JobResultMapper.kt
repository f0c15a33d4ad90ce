/*
 * Maps an Rx stream value by kind: kind 0 maps an Optional through a LinkClickListener wrapping
 * the owner, and any other kind parses a list of DownloadRequest jobs through RecordingDownloader.
 */
package app.recording

import app.dialog.DownloadRequest
import io.reactivex.rxjava3.functions.Function
import app.forwarding2.ForwardingCallbacks
import app.presence.LinkClickListener
import java.util.Optional

class JobResultMapper(private val owner: RecordingDownloader, private val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                val optional = t as Optional<*>
                return optional.map(LinkClickListener(2, ForwardingCallbacks(10, owner)))
            }
            else -> {
                val jobs = t as List<*>
                val result = ArrayList<Any>()
                for (job in jobs) {
                    val parsed = RecordingDownloader.parseRequest(owner, job as DownloadRequest)
                    // Requests that parse to null are dropped, so the output can be shorter than
                    // the input, and an empty list yields an empty list.
                    if (parsed != null) result.add(parsed)
                }
                return result
            }
        }
    }
}
