package com.telvafen.syronor.bus;

import app.core.sip.bus.UiEvent;
import app.core.sip.bus.UiEventPayload;

import q.a.l;

/**
 * Streams of UI state; each getter returns a stream callers subscribe to.
 */
public interface IUiMessageBus {
    l<Boolean> getDialerVisible();

    l<Boolean> getKeypadVisible();

    l<Boolean> getSplashReady();

    l<String> getTitleText();

    l<UiEvent> getUiEvents();

    l<UiEventPayload> getUiEventPayloads();
}
