package com.telvafen.syronor.dialer;

/**
 * Marker type for dialer side effects.
 */
public interface DialerSideEffect {
}
