/*
 * Holds a QR scanner screen's event stream and the state derived from it. Events pushed into the
 * subject are mapped with mapLatest, passed through a keyed operator and published, and the shared
 * result is subscribed to at once, so the chain runs from construction. That subscription lives in
 * the disposable bag, which onCleared disposes before logging.
 */
package com.telvafen.qr;

import androidx.lifecycle.ViewModel;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProvisionRunner;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.syronor14.R;

import app.desktop.LogLevel;

import delays.DelaySource;

import disposables.DisposableBag;

import helpers.DisposeHelpers;
import helpers.MapHelpers;
import helpers.SubscribeHelpers;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import mapping.MappedObservable;

import operators.KeyedOperator;
import operators.PublishOperator;
import rxops.SharedObservable;

import qrscan.QrScannerVmLambda;
import qrscan.WarningState;

import scheduling.DefaultScheduler;

import shared.SharedLambdas;

import io.reactivex.rxjava3.subjects.PublishSubject;
public final class QrScannerVm extends ViewModel {
    public static final String TAG = "Dialer.".concat("QrScannerVm");
    public final ProvisionRunner provisionRunner;
    public final Logger log;
    public final DisposableBag disposables;
    public final SharedObservable state;
    public final PublishSubject events;
    public final Observable warningTimer;

    public QrScannerVm(ProvisionRunner provisioningRunner, Logger log, SchedulerProvider schedulers) {
        super();
        this.provisionRunner = provisioningRunner;
        this.log = log;
        this.disposables = new DisposableBag(0);
        this.events = PublishSubject.create();
        // Built from a four-second timer on the default scheduler and a WarningState carrying the
        // wrong-provisioning-URL warning title.
        this.warningTimer = DelaySource.timer(4L, TimeUnit.SECONDS, DefaultScheduler.get()).asObservable()
                .O(new WarningState(false, R.string.wrong_provisioning_url_warning_title));
        // Lambda variant 1 maps the events here; variant 0, used below, consumes the resulting
        // state.
        MappedObservable mapped = MapHelpers.mapLatest(this.events, new QrScannerVmLambda(this, 1));
        SharedLambdas selector = SharedLambdas.selector;
        KeyedOperator keyed = new KeyedOperator(mapped, selector, 2);
        PublishOperator published = new PublishOperator(keyed);
        this.state = new SharedObservable(published);
        // Subscribing here keeps the state chain running even with no UI observer; adding the
        // handle to the bag lets onCleared end it.
        DisposeHelpers.addTo(this.disposables, SubscribeHelpers.subscribe(this.state, new QrScannerVmLambda(this, 0), null, 6));
    }

    @Override // ViewModel
    public final void onCleared() {
        // Disposing first ends the state subscription before the clear is logged.
        this.disposables.dispose();
        LogLevel logLevel = LogLevel.Debug;
        Logger l = this.log;
        if (l.level.compareTo(logLevel) <= 0) {
            l.sink.write(logLevel, TAG, "onCleared");
        }
    }
}
