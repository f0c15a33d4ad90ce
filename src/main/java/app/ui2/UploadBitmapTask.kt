package app.ui2

import android.graphics.Bitmap
import app.chatlist.ChatTaskRunnable
import app.dispatch.TaskOrigin
import app.dispatch.TaskInfo
import app.dispatch.TaskState
import app.dispatch.TaskType
import app.dispatch.TransactionScope
import app.dispatch4.BitmapCompressor
import app.dispatch4.FileInfo
import app.dispatch4.ImageOptimizer
import app.functions.Function
import app.operators.MappedSingle
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.chats.upload.FileUploadWorker
import io.reactivex.rxjava3.core.Single

/**
 * origin holds a FileInfo or a TaskInfo, and workerOrDelegate holds a worker or a delegate,
 * depending on which constructor ran.
 */
class UploadBitmapTask private constructor(

    private val localTimestamp: Long,

    private val origin: Any?,

    private val workerOrDelegate: Any?

) : TransactionScope, Function<Bitmap, Any> {

    /**
     * Creates a [UploadBitmapTask] to be used by [FileUploadWorker].
     *
     * @param worker the worker that provides the image optimizer
     *
     * @param localTimestamp the timestamp passed on to the bitmap compression
     *
     * @param fileInfo the details of the file the bitmap is being processed from
     */
    constructor(
        worker: FileUploadWorker,
        localTimestamp: Long,
        fileInfo: FileInfo
    ) : this(localTimestamp, fileInfo, worker)

    /**
     * Creates a [UploadBitmapTask] that takes its timing information from [delegate] when one is given.
     *
     * @param delegate the delegate for timing information, or null
     *
     * @param taskInfo the information returned by [info]
     *
     * @param localTimestamp the timestamp used when there is no delegate
     */
    constructor(delegate: TransactionScope?, taskInfo: TaskInfo, localTimestamp: Long) : this(
        localTimestamp, taskInfo, delegate
    )

    /**
     * The delegate's timestamp wins. Otherwise localTimestamp is used, where -1 means none and
     * throws IllegalStateException.
     */
    override val timestamp: Long get() = (workerOrDelegate as TransactionScope?)?.timestamp ?:
    localTimestamp.takeUnless { it == -1L } ?: throw IllegalStateException("No timestamp is available.")

    /**
     * Works only after the TaskInfo constructor. After the worker constructor, the cast throws
     * ClassCastException.
     */
    override val info: TaskInfo get() = origin as TaskInfo

    /**
     * With no delegate, origin, type and state all report UNKNOWN.
     */
    override fun getOrigin(): TaskOrigin = (workerOrDelegate as TransactionScope?)?.getOrigin() ?: TaskOrigin.UNKNOWN

    override fun getType(): TaskType = (workerOrDelegate as TransactionScope?)?.getType() ?: TaskType.UNKNOWN

    override fun getState(): TaskState = (workerOrDelegate as TransactionScope?)?.getState() ?: TaskState.UNKNOWN

    override fun apply(bitmap: Bitmap): Any {
        // Works only after the FileUploadWorker constructor. A new optimizer is requested from the
        // provider on every call.
        val optimizer = (workerOrDelegate as FileUploadWorker).optimizerProvider.get() as ImageOptimizer
        return MappedSingle(
            Single.fromCallable(BitmapCompressor(optimizer, bitmap, localTimestamp, (origin as FileInfo).name))
                .subscribeOn(SchedulerProvider.computation()),
            ChatTaskRunnable(4, bitmap),
            0
        )
    }
}
