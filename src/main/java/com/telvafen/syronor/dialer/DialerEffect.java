package com.telvafen.syronor.dialer;

/**
 * Marker interface that declares nothing, so it carries only a type.
 */
public interface DialerEffect {
}
