package com.telvafen.syronor.dialer;

/**
 * Marker type for conference actions such as Conference.
 */
public interface ConferenceAction {
}
