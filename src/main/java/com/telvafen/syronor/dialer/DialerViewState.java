package com.telvafen.syronor.dialer;

/**
 * Marker type for dialer view states.
 */
public interface DialerViewState {
}
