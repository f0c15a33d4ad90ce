/*
 * Runs an upload as a background job. runWork builds a single that calls UploadTask with the job's
 * input data and this worker, replaces failures with whatever ErrorMapper resumes with, and wraps
 * that single with a ProvisionCallback for this worker. TAG and errorSubject are static, so every
 * instance shares them.
 */
package com.telvafen.syronor.chats;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import ba.LogTags;

import com.telvafen.myphone.MyPhoneWorker;
import com.telvafen.myphone.MfConnectionControl;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.syronor.SchedulerProvider;

import jc.SingleCallable;
import jc.SingleWithCallback;

import r9.ErrorMapper;

import u9.UploadTask;

import yc.PublishSubject;

import zb.Single;

import w9.ProvisionCallback;

import t.Intrinsics;

/* Worker that runs an UploadTask on top of MyPhoneWorker */
public final class FileUploadWorker extends MyPhoneWorker {
    public static final String TAG;
    public static final PublishSubject<Throwable> errorSubject;
    public final MyPhoneController myPhoneController;
    public final SchedulerProvider schedulers;

    public FileUploadWorker(final Context context,
        final WorkerParameters params,
        final MfConnectionControl mfConnectionControl,
        final MyPhoneController myPhoneController,
        final SchedulerProvider schedulers) {

        // Java requires super to come first, so the superclass receives the arguments before any
        // of the null checks below run.
        super(context, params, mfConnectionControl);

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(mfConnectionControl, "mfConnectionControl");
        Intrinsics.checkNotNullParameter(myPhoneController, "myPhoneController");
        Intrinsics.checkNotNullParameter(schedulers, "schedulers");

        this.myPhoneController = myPhoneController;
        this.schedulers = schedulers;
    }

    @Override
    public Single<Data> runWork(final Data input) {
        final Single upload = new SingleCallable<>(new UploadTask(input, this))
            .onErrorResumeNext(ErrorMapper.INSTANCE);
        // ErrorMapper sits inside the wrapper, so ProvisionCallback wraps the single after its
        // errors have been remapped.
        return new SingleWithCallback<>(upload, new ProvisionCallback(this));
    }

    static {
        LogTags logTags = LogTags.INSTANCE;
        // Built once, when the class is loaded.
        TAG = LogTags.makeTag("FileUploadWorker");
        errorSubject = new PublishSubject<>();
    }

}
