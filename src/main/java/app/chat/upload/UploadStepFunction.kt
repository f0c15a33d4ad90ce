/*
 * Selects one of three upload pipeline steps by mode, and the input type depends on that mode.
 * Mode 0 expects a Uri and loads its FileInfo as an observable. Mode 1 expects a Throwable and
 * wraps the worker task, run on IO, in FailedUploadCleanup together with that error. Any other
 * mode returns the same task as a Flowable alone.
 */
package app.chat.upload

import android.net.Uri
import app.chatlist.ChatTaskRunnable
import app.dispatch4.BatteryOptimizationHelper
import app.dispatch4.OperatorFunctions
import app.rx.functions.Function
import app.rx.functions.ThrowableSupplier
import com.telvafen.syronor.chats.upload.FileUploadWorker

class UploadStepFunction(private val worker: FileUploadWorker, private val mode: Int) : Function<Any?, Any?> {
    override fun apply(in_: Any?): Any? {
        when (mode) {
            0 -> return BatteryOptimizationHelper.loadFileInfo(worker.context, in_ as Uri).toObservable().map(OperatorFunctions.mapFn).flatMap(OperatorFunctions.flattenFn)
            // The Throwable is passed on through a ThrowableSupplier; a non-Throwable input fails
            // the cast here.
            1 -> return FailedUploadCleanup(
                CompletableStep(3, ChatTaskRunnable(3, worker))
                    .subscribeOn(worker.schedulers.io()).toFlowable(),
                ThrowableSupplier(22, in_ as Throwable),
                0
            )
            else -> return CompletableStep(3, ChatTaskRunnable(3, worker))
                .subscribeOn(worker.schedulers.io()).toFlowable<Any>()
        }
    }
}
