/*
 * Full-screen QR scanner activity that turns a scanned or intent-delivered code into a
 * provisioning run. onCreate builds a camera view limited to QR codes. onResume either starts the
 * camera with this activity as result handler, or consumes a pending intent stored by onNewIntent
 * and provisions from its data URI. provisionFromQr beeps and vibrates, checks the network and the
 * URL, and finishes with a result code if either fails. Otherwise it starts one provisioning task
 * unless one is already flagged as running, and tracks that task's subscription on the view
 * model's disposer.
 */
package com.telvafen.qr;

import android.content.Intent;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelLazy;

import app.collections.ListUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import com.telvafen.syronor.ProvisionRunner;
import com.telvafen.syronor.SyroNorService;
import com.telvafen.syronor.util.NetworkStateNotifier;

import diagnostics.Logger;

import disposal.ResourceDisposer;

import errors.ErrorHandler;

import http.HttpUrl;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.desktop.AppLog;
import app.desktop.LogLevel;
import logging.RetryOptions;


import me.dm7.barcodescanner.zxing.ZXingScannerView;

import provision.ProvisionCallback;

import reactive.SchedulerHolder;
import reactive.TaskHandle;

import core.BaseActivity;
import scanner.ScannerConstants;
import scanner.ScannerViewModel;

import schedulers.Schedulers;

import tasks.CompletedTask;
import tasks.ErrorCompleteTask;
import tasks.FinallyTask;
import tasks.ObserveOnObservable;

import vibration.VibratorUtils;

public final class ZXScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    public static final int NO_RESULT = 0;

    /**
     * Resolved on first getValue() using this activity's store and default factory, so the same
     * model instance outlives configuration changes.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ScannerViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    public final ResourceDisposer disposer = new ResourceDisposer(0);
    public ZXingScannerView scannerView; // mScannerView
    public SyroNorService ringer;
    public ProvisionRunner provisionRunner;
    public NetworkStateNotifier networkStateNotifier;
    /**
     * Intent delivered to an already-running instance; it is held until the next onResume consumes
     * it and sets this back to null.
     */
    public Intent lastIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.d(ScannerConstants.TAG, "onCreate");
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        // Restricts decoding to QR codes, so other barcode formats are never reported to
        // handleResult.
        scannerView.setFormats(ListUtils.listOf(BarcodeFormat.QR_CODE));
        setContentView(scannerView);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (AppLog.isLoggable(LogLevel.Debug)) {
            String message = "onNewIntent - " + intent;
            AppLog.d(ScannerConstants.TAG, message);
        }
        // Only stored here, because Android calls onNewIntent before onResume; onResume does the
        // actual handling.
        lastIntent = intent;
    }

    @Override
    public void onStart() {
        AppLog.d(ScannerConstants.TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        AppLog.i(ScannerConstants.TAG, "onResume");
        super.onResume();

        final Intent intent = lastIntent;
        // With no pending intent, live scanning starts; with one, the camera is not started on
        // this resume and the intent is handled instead.
        if (intent == null) {
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        } else {
            if (AppLog.isLoggable(LogLevel.Debug)) {
                String message = "onResume - intent=" + intent;
                AppLog.d(ScannerConstants.TAG, message);
            }
            // Cleared before handling, so the next resume returns to camera scanning rather than
            // processing the same intent again.
            lastIntent = null;
            // Only the provisioning action triggers work. If the intent has no data URI,
            // String.valueOf passes the text "null" instead of throwing.
            if ("ZXScannerActivity_PROVISIONING".equals(intent.getAction()))
                provisionFromQr(String.valueOf(intent.getData()));
        }
    }

    @Override
    public void onPause() {
        AppLog.i(ScannerConstants.TAG, "onPause");
        super.onPause();  // Stop camera on pause.
        // Releases the camera while paused; onResume starts it again.
        scannerView.stopCamera();
    }

    @Override
    public void onStop() {
        AppLog.d(ScannerConstants.TAG, "onStop");
        disposer.clear();
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Called when a ZXing code is reported.
    @Override
    public void handleResult(Result result) {
        // A null result is ignored and the scanner is left as it is.
        if (result == null)
            return;
        provisionFromQr(result.getText());
    }

    /**
     * Steps run in a fixed order: feedback, network check, URL parse, then task start. A missing
     * network finishes the activity with result code 1 and an unparseable or invalid URL with
     * result code 2, before any task is created.
     */
    public final void provisionFromQr(String qrCode) {
        boolean networkAvailable;
        HttpUrl qrhttpcode;

        // Feedback is best-effort: if the tone (200 ms) or the vibration throws, the error is
        // logged and the code is still processed.
        try {
            ((ToneGenerator) ringer.toneGenerator.getValue()).startTone(93, 200);
            VibratorUtils.vibrate(ringer.vibrator, 0L, 1);
        } catch (Exception e) {
            AppLog.log(LogLevel.Error, SyroNorService.TAG, "beepToneGen beep error: " + e.getMessage());
        }
        AppLog.d(ScannerConstants.TAG, "got a QR code");

        // Runner state is reset only when no important task is in flight, so an active task's
        // state is left untouched.
        if (!provisionRunner.importantTaskRunning) {
            provisionRunner.reset();
        }
        // An unregistered notifier is not receiving updates, so its network type is refreshed
        // before it is read below.
        if (!networkStateNotifier.registered) {
            networkStateNotifier.update(false);
        }
        networkAvailable = networkStateNotifier.networkType != NetworkStateNotifier.NetworkType.NONE;

        if (!networkAvailable) {
            AppLog.i(ScannerConstants.TAG, "no network");
            setResult(1);
            finish();
            return;
        }
        qrhttpcode = null;
        try {
            // Parsed against a null base; an IllegalArgumentException leaves qrhttpcode null,
            // which the check below treats as invalid.
            HttpUrl.Builder builder = new HttpUrl.Builder();
            builder.parse(null, qrCode);
            qrhttpcode = builder.build();
        } catch (IllegalArgumentException e) {
            // unparseable input leaves qrhttpcode null
        }

        if (qrhttpcode == null || !qrhttpcode.valid) {
            AppLog.i(ScannerConstants.TAG, "URL is invalid");
            setResult(2);
            finish();
            return;
        }

        final ScannerViewModel vm = (ScannerViewModel) viewModel.getValue();
        if (AppLog.isLoggable(LogLevel.Info)) {
            String message = "start QR provision: " + AppLog.hiddenValue();
            AppLog.i(ProvisionRunner.TAG, message);
        }
        Logger.trace(ProvisionRunner.TAG, null, 2);

        TaskHandle task;
        // Duplicate guard: while a task is flagged running, CompletedTask.INSTANCE is subscribed
        // instead, so a second scan never starts a second provision.
        if (provisionRunner.importantTaskRunning) {
            if (AppLog.isLoggable(LogLevel.Warning)) {
                AppLog.w(ProvisionRunner.TAG, "Already have an important provisioning task, skip");
            }
            task = CompletedTask.INSTANCE;
        } else {
            provisionRunner.reset();
            // The flag is set before the task is created, so any scan arriving while it runs takes
            // the skip branch above.
            provisionRunner.importantTaskRunning = true;
            TaskHandle provisionTask = provisionRunner.provisioner.provision(ListUtils.listOf(qrCode), true);
            ErrorCompleteTask errorComplete = new ErrorCompleteTask(provisionTask, new RetryOptions(true, 0));
            // The result is observed on the scheduler from Schedulers.mainThread(), so the
            // callbacks subscribed below run there.
            SchedulerHolder scheduler = Schedulers.mainThread();
            ObserveOnObservable observed = new ObserveOnObservable(errorComplete, scheduler);
            // clears the running flag once the task ends
            task = new FinallyTask(observed, new ProvisionCallback(provisionRunner));
        }
        // The subscription goes on the view model's disposer, not the activity's, so onStop's
        // clear() does not touch it. Success is routed to ProvisionCallback and errors to
        // ErrorHandler, both bound to this activity.
        Logger.track(
                vm.disposer,
                task.subscribe(
                        new ProvisionCallback(this),
                        new ErrorHandler(this)
                )
        );
    }
}
