/*
 * Declares RxJava 2 streams through which UI visibility flags, splash readiness, title text and UI
 * events reach subscribers.
 */
package com.telvafen.syronor.bus;

import app.core.sip.bus.UiEvent;
import app.core.sip.bus.UiEventPayload;

import io.reactivex.Observable;

public interface IUiMessageBus {
    Observable<Boolean> getDialerVisible();

    Observable<Boolean> getKeypadVisible();

    Observable<Boolean> getSplashReady();

    Observable<String> getTitleText();

    Observable<UiEvent> getUiEvents();

    Observable<UiEventPayload> getUiEventPayloads();
}
