package com.telvafen.syronor.dialer;

/**
 * Marker interface with no members; implementers take on no methods.
 */
public interface DialerCallback {
}
