package com.telvafen.syronor.dialer;

import kotlin.Unit;
import app.core.ValueListener;

/**
 * Listener that refreshes the audio routes of the dialog whenever the observed value changes.
 */
public final class DialerStateObserver implements ValueListener {
    public final RouteDialogFragment host;

    public DialerStateObserver(RouteDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onValueChanged(Object hasCall) {
        // Any delivered value triggers a refresh of the routes, whatever it is.
        host.getViewModel()
                .routeSubject.onNext(Unit.INSTANCE);
    }
}
