/*
 * When the dialog is dismissed, disposes the controller if it is still live and clears every
 * disposable in the host's composite.
 */
package app.desktop2;

import android.content.DialogInterface;

import app.refresh.Refreshable;
import app.rx.CompositeDisposable;
import app.tasks3.DestinationMapping;

public final class DismissListener implements DialogInterface.OnDismissListener {

	public final Refreshable controller;
	public final DestinationMapping host;

	public DismissListener (Refreshable controller, DestinationMapping host) {
		this.controller = controller;
		this.host = host;
	}

	@Override
	public final void onDismiss (DialogInterface iface) {
		if (!this.controller.isDisposed())
			this.controller.dispose();
		((CompositeDisposable) this.host.payload2).clear();
	}
}
