package com.telvafen.syronor.dialer;

/**
 * Marker type for call management actions such as ManageExistingAction.
 */
public interface ManageCallAction {
    /** No call to manage (the conference button is off), and a call with nothing to join yet. */
    ManageCallAction None = new ManageCallAction() { };
    ManageCallAction Idle = new ManageCallAction() { };
}
