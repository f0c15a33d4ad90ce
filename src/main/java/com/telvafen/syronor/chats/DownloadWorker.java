/*
 * When run, the worker wraps a DownloadTask built around itself in a CallablePromise and returns
 * that promise as the work result. It keeps the MyPhoneController it was given alongside the base
 * worker's connection control.
 */
package com.telvafen.syronor.chats;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.telvafen.myphone.MfConnectionControl;
import com.telvafen.myphone.MyPhoneController;
import com.telvafen.myphone.MyPhoneWorker;

import app.DownloadTask;

import logging.LogTags;

import operators.CallablePromise;

import reactive.Promise;

public final class DownloadWorker extends MyPhoneWorker {

    public static final String TAG = LogTags.build("DownloadWorker", "suffix", "Dialer.", "DownloadWorker");

    public final MyPhoneController myPhoneController;

    public DownloadWorker(Context context,
                          WorkerParameters params,
                          MfConnectionControl mfConnectionControl,
                          MyPhoneController myPhoneController) {

        super(context, params, mfConnectionControl);

        this.myPhoneController = myPhoneController;
    }

    @Override
    public Promise<androidx.work.b_2> performWork(androidx.work.b_2 input) {
        return new CallablePromise<>(new DownloadTask(this));
    }
}
