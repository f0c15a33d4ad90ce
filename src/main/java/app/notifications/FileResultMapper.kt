package app.notifications

import app.dispatch4.AttachmentSource
import io.reactivex.rxjava3.core.Single
import com.telvafen.syronor.util.PrivateException

import io.reactivex.rxjava3.functions.Function

import java.io.File

class FileResultMapper constructor(@JvmField val source: AttachmentSource?, @JvmField val kind: Int) :
    Function<Any, Any> {

    /** The name prefix of the temp file that kind 3 makes ("f0_", "f1_", ...). */
    private var prefix: String = ""

    /** Whether kind 3's temp file is removed when the process exits. */
    private var deleteOnExit: Boolean = false

    /**
     * Kind 3: makes a fresh temp file named with [prefix] in the folder it is given (FetchTask's
     * download folder), for one attachment download to be written to.
     */
    constructor(kind: Int, prefix: String, deleteOnExit: Boolean) : this(null, kind) {
        this.prefix = prefix
        this.deleteOnExit = deleteOnExit
    }

    override fun apply(value: Any): Any {
        when (kind) {
            // Success pairs the source with the file so later steps know which attachment it came
            // from.
            0 -> {
                value as File
                return Pair(source, value)
            }
            3 -> {
                val file = File.createTempFile(prefix, null, value as File)
                if (deleteOnExit) file.deleteOnExit()
                return file
            }
            else -> {
                value as Throwable
                // The failure is wrapped with the attachment's URI, so the cause can be traced
                // back to one attachment.
                return Single.error<Any>(PrivateException(source!!.attachment.uri, value))
            }
        }
    }
}
