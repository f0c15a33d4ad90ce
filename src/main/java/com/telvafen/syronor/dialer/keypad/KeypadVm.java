package com.telvafen.syronor.dialer.keypad;

import app.tasks.KeypadState;
import app.tasks.KeypadMode;
import app.tasks.CommitActionParams;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.Flowable;

/**
 * View-model contract for the keypad. Input, state and one-off events are exposed as separate
 * observable streams, and the other methods push user actions in.
 */
public interface KeypadVm {
    Flowable getCallController();

    Observable getDialState();

    Observable observeEvents();

    Observable observeInput();

    Observable<KeypadState> observeState();

    void appendDigits(String str);

    void clearInput();

    void onCallAction(ToneCommand toneCommand);

    void onDialEvent(KeypadMode keypadMode);

    void onTransferAction(CommitActionParams commitActionParams);

    /** A keypad action picked on another screen (a team member's number), handled like onTransferAction. */
    default void commitAction(CommitActionParams commitActionParams) {
        onTransferAction(commitActionParams);
    }

    void pressButton(KeypadView.ButtonType buttonType);

    /** Back pressed on the in-call screen: closes the keypad if it is open, else goes back. */
    void onBackPressed();

    /** The keypad button of the in-call panel was clicked: whether the keypad shows now. */
    Maybe<Boolean> openKeypad(Object click);

    void onButtonClick(KeypadView.ButtonType click);

    /** A digit key of the keypad, added to the typed number. */
    void dispatchKey(Object key);

    /** What the screen has to do for the keypad (KeypadUiAction), carried out by DialerNavigator. */
    Observable<KeypadUiAction> uiActionStream();

    /** The number field's text after the user edited it. */
    void onTextChanged(Object text);

    /** A key tone to play (when tone feedback is on). */
    void playTone(Object tone);

    /** Follows the keypad state and whether there are no calls (then the keypad is the dialer's). */
    void update(KeypadState state, boolean noCalls);

    /** Puts a number into the field, e.g. the one the dialer was opened with. */
    void setInput(String input);

    /** Calls the request's number from a list (call history, queues) through the dialer manager. */
    void makeCall(app.desktop2.CallRequest request); // dialing.CallRequest is a Kotlin typealias of it

    /** The same as makeCall. */
    void call(app.desktop2.CallRequest request);

    /** The number typed on the keypad while a call is on (a list opened to pick a transfer target). */
    Observable targetSelection();

    /** The number typed on the keypad, for a list shown beside the dialer. */
    Observable ofSelection();

    /** The typed number that a list in keypad mode follows. */
    Observable getFollowMe();

    /** The typed number while a transfer target is picked (a list outside keypad mode). */
    Observable getDivertList();
}
