package com.telvafen.syronor.dialer;

/**
 * Memberless marker interface; implementing it requires no method bodies.
 */
public interface DialerEvent {
}
