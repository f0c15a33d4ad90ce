package com.telvafen.telephony;

/**
 * A call as the in-call screen's call list (CallListAdapter) shows it: its state, in the older
 * generation's names ({@link CallInterface.CallState}).
 */
public interface Call {
    CallInterface.CallState getState();
}
