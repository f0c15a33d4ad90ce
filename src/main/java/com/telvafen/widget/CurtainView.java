/*
 * A lifecycle-observing view that, on ON_START, combines the latest network type from
 * NetworkStateNotifier with ProfileRegistry's stateSubject and hands each combined value to an
 * x0_2 built on this view. The three collaborators are assigned through the setters and must be
 * set before ON_START, or the getters return null and onStart throws a NullPointerException.
 * combineLatest emits only once both sources have emitted, and the notifier's subject starts
 * empty. So nothing reaches the view until the notifier has run at least one update.
 */
package com.telvafen.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.telvafen.myphone.IMyPhoneController;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor.util.NetworkStateNotifier;

import da.x0_2;

import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;

import ma.d_2;

import q9.w_2;

import tb.c_2;

public final class CurtainView extends d_2 implements LifecycleObserver {
    public static final int DEFAULT_CURTAIN_STATE = 0;

    public IMyPhoneController myPhoneController;
    public NetworkStateNotifier networkStateNotifier;
    public ProfileRegistry profileRegistry;

    @Override // android.view.ViewGroup
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        Objects.requireNonNull(null);
        throw null;
    }

    public final IMyPhoneController getMyPhoneController() {
        return this.myPhoneController;
    }

    public final NetworkStateNotifier getNetworkStateNotifier() {
        return this.networkStateNotifier;
    }

    public final ProfileRegistry getProfileRegistry() {
        return this.profileRegistry;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Network values reach the combiner on the main thread, because the notifier's stream
        // observes on RxSchedulers.main.
        Observable<NetworkStateNotifier.NetworkType> stateObservable = getNetworkStateNotifier().getStateObservable();
        zb.a_2 profileStates = getProfileRegistry().stateSubject;
        // Combine network and profile state and hand each result to the view
        Observable observableF = Observable.combineLatest(stateObservable, profileStates, c_2.a.a);
        // eb.a_2.e and eb.a_2.c are passed to W together with the x0_2 consumer, and the
        // subscription W returns goes to w_2.m.
        w_2.m(null, observableF.W(new x0_2(this), eb.a_2.e, eb.a_2.c));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        throw null;
    }

    public final void setMyPhoneController(IMyPhoneController iMyPhoneController) {
        this.myPhoneController = iMyPhoneController;
    }

    public final void setNetworkStateNotifier(NetworkStateNotifier networkStateNotifier) {
        this.networkStateNotifier = networkStateNotifier;
    }

    public final void setProfileRegistry(ProfileRegistry profileRegistry) {
        this.profileRegistry = profileRegistry;
    }
}
