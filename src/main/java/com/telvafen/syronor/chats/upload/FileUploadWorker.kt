package com.telvafen.syronor.chats.upload

import app.rx.RxSchedulers
import F7.b_2
import F7.e_2
import F7.k_2
import F7.PeekMaybe
import N2.h
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import androidx.work.WorkerParameters
import com.telvafen.myphone.MyPhoneWorker
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.SwitchConsumer
import app.dispatch4.DispatchCallable
import common.MainDispatcher
import j7.a_2
import app.chat.upload.UploadStepFunction
import io.reactivex.rxjava3.core.Maybe
/**
 * Upload worker built on MyPhoneWorker; the pipeline itself comes from buildWork, and the base
 * class receives the schedulers and connection control.
 */
class FileUploadWorker(
    context: Context,
    params: WorkerParameters,
    private val schedulers: SchedulerProvider,
    mfConnectionControl: a_2,
    private val myPhoneController: a_2,
    private val chatService: a_2,
    private val bitmapLoader: a_2,
    private val imageOptimizer: a_2,
    private val asserts: a_2,
    private val log: a_2
) :
    MyPhoneWorker(context, params, schedulers, mfConnectionControl) {

    /**
     * Steps run in a fixed order: the source call, an error consumer attached to it, then two
     * UploadStepFunction stages. Reordering them changes which stage the error handler covers.
     */
    override fun buildWork(params: h): Maybe {
        val source = b_2(2, DispatchCallable(this, 5, params))
        val withErrorHandler = PeekMaybe(source, RxSchedulers.EMPTY_CONSUMER, SwitchConsumer(26, this), RxSchedulers.EMPTY_ACTION, RxSchedulers.EMPTY_ACTION)
        val uploads = e_2(withErrorHandler, UploadStepFunction(this, 1), 2)
        return k_2(uploads, UploadStepFunction(this, 2), 0)
    }

    companion object {
        private val TAG = "3CXPhone.${FileUploadWorker::class.simpleName}"

        private val ioDispatcher = PublishSubject.create<Any>()
        private val mainDispatcher = MainDispatcher()
    }
}
