package com.telvafen.syronor.dialer;

/**
 * Marker type for call management actions such as ManageExistingAction.
 */
public interface ManageCallAction {
}
