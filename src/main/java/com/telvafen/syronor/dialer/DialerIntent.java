package com.telvafen.syronor.dialer;

/**
 * Marker type for dialer intents.
 */
public interface DialerIntent {
}
