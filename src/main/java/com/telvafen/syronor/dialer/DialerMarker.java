/*
 * Declares an empty interface: implementing it adds a type, no methods.
 */
package com.telvafen.syronor.dialer;

public interface DialerMarker {
}
