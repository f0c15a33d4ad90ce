/*
 * Call states for the keypad; KeypadView.setAction branches on their ordinals, handling Dtmf apart
 * from the rest.
 */
package com.telvafen.syronor.dialer.keypad;

public enum KeypadState$Action {
        NoCalls, InCall, AddCall, Dtmf, TransferBlind, TransferAttended, Conference
    }
