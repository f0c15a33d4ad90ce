/*
 * Defines a background upload worker whose work is a reactive chain over the worker's input data.
 * A dispatched call produces the source value, an error hook watches that source, and two upload
 * steps then filter and map the result. The companion holds process-wide state that every instance
 * shares: a subject carrying upload failures, a read-only view of it, and a tracker of uploads in
 * progress.
 */
package com.telvafen.syronor.chats.upload

import app.reactive.maybe.FilteredMaybe
import app.reactive.maybe.MaybeFrom
import app.reactive.maybe.MappedMaybe
import androidx.work.Data
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import androidx.work.WorkerParameters
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.SwitchConsumer
import app.dispatch4.DispatchCallable
import common.UploadsInProgress
import app.callflow.MyPhoneController
import app.chat2.ChatsService
import com.telvafen.myphone.MfConnectionControl
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import dagger.Lazy
import app.chat.upload.UploadStepFunction
import io.reactivex.rxjava3.core.Maybe
class FileUploadWorker(
    context: Context,
    params: WorkerParameters,
    val schedulers: SchedulerProvider,
    mfConnectionControl: Lazy<MfConnectionControl>,
    val myPhoneController: Lazy<MyPhoneController>,
    val chatService: Lazy<ChatsService>,
    val bitmapLoader: Lazy<*>,
    val imageOptimizer: Lazy<*>,
    val asserts: Lazy<Asserts>,
    val log: Lazy<Logger>
) :
    MyPhoneWorker(context, params, schedulers, mfConnectionControl) {

    override fun buildWork(params: Data): Maybe<*> {
        // The source wraps a call that is dispatched back to this worker with the job's input
        // data, so nothing runs until the returned Maybe is subscribed.
        val source = MaybeFrom(2, DispatchCallable(this, 5, params))
        // The error hook sits right on the source, ahead of the filter and map steps, and passes
        // the failure on.
        val withErrorHandler = source.doOnError(SwitchConsumer<Throwable>(26, this))
        // The filter step can end the chain empty, in which case the map step below is never
        // reached.
        val uploads = FilteredMaybe(withErrorHandler, UploadStepFunction(this, 1), 2)
        return MappedMaybe(uploads, UploadStepFunction(this, 2), 0)
    }

    companion object {
        val TAG = "3CXPhone.${FileUploadWorker::class.simpleName}"
        /**
         * TAG3 is the same string as TAG.
         */
        val TAG3 = TAG

        // Upload failures from every worker, for whoever shows them.
        val uploadErrors: PublishSubject<Throwable> = PublishSubject.create()

        /** The upload failures, as the launcher watches them to tell the user. */
        val uploadUpdates: io.reactivex.rxjava3.core.Observable<Throwable> get() = uploadErrors
        /**
         * A single tracker held in the companion, so every worker instance reads and updates the
         * same one.
         */
        val uploadsInProgress = UploadsInProgress()
    }

    /** The image optimizer's provider, as the bitmap upload step (UploadBitmapTask) gets it. */
    val optimizerProvider: Lazy<*> get() = imageOptimizer
}
