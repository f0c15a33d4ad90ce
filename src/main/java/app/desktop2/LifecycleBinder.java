/*
 * Ties the presenter's request stream to the owner's lifecycle. Each start subscribes the owner to
 * `requests` and adds the subscription to `owner.results`, and each stop clears that container, so
 * a start/stop cycle leaves no subscription running.
 */
package app.desktop2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.conference.schedule.SwitchingConsumer;

import app.rx.Disposable;
import app.rx.functions.CompletionAction;
import app.rx.functions.ErrorConsumer;
import app.rx.RxSchedulers;

import app.shared.Disposables;

public final class LifecycleBinder implements DefaultLifecycleObserver {

	public final PermissionLauncher owner;

	public LifecycleBinder (PermissionLauncher owner) {
		this.owner = owner;
	}

	@Override
	public final void onStart (LifecycleOwner value) {
		DialerPresenter display = this.owner.presenter;
		// The presenter must be set before the lifecycle reaches start.
		if (display == null) throw new IllegalArgumentException("Failed requirement.");
		SwitchingConsumer consumer = new SwitchingConsumer(5, this.owner);
		// Errors go to the default missing-error handler, and completion does nothing.
		ErrorConsumer onError = RxSchedulers.ON_ERROR_MISSING;
		CompletionAction onComplete = RxSchedulers.EMPTY_ACTION;
		Disposable disposable = display.requests.subscribe(consumer, onError, onComplete);
		Disposables.plusAssign(this.owner.results, disposable);
	}

	@Override
	public final void onStop (LifecycleOwner value) {
		this.owner.results.clear();
	}
}
