package app.notifications

import app.dispatch4.AttachmentSource
import io.reactivex.rxjava3.core.Single
import com.telvafen.syronor.util.PrivateException

import io.reactivex.rxjava3.functions.Function

import java.io.File

class FileResultMapper constructor(@JvmField val source: AttachmentSource, @JvmField val kind: Int) :
    Function<Any, Any> {
    override fun apply(value: Any): Any {
        when (kind) {
            // Success pairs the source with the file so later steps know which attachment it came
            // from.
            0 -> {
                value as File
                return Pair(source, value)
            }
            else -> {
                value as Throwable
                // The failure is wrapped with the attachment's URI, so the cause can be traced
                // back to one attachment.
                return Single.error<Any>(PrivateException(source.attachment.uri, value))
            }
        }
    }
}
