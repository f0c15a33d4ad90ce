package com.telvafen.syronor.dialer;

/**
 * Empty marker interface; any class may implement it without adding methods.
 */
public interface DialerCommand {
}
