package com.telvafen.syronor.dialer;

/**
 * A request the dialer manager performs (call, voicemail, transfer, conference): the actions' common type.
 */
public interface DialerRequest {
}
