package com.telvafen.syronor.dialer.keypad;

import app.tasks.AccountUpdate;
import app.tasks.CallEvent;
import app.tasks.CommitActionParams;

import remote.ChatRemote;

import io.reactivex.rxjava3.core.Observable;

import async.AsyncDispatcher;

/**
 * View-model contract for the keypad. Input, state and one-off events are exposed as separate
 * observable streams, and the other methods push user actions in.
 */
public interface KeypadVm {
    AsyncDispatcher getCallController();

    ChatRemote getDialState();

    Observable observeEvents();

    Observable observeInput();

    Observable observeState();

    void appendDigits(String str);

    void clearInput();

    void onCallAction(AccountUpdate accountUpdate);

    void onDialEvent(CallEvent callEvent);

    void onTransferAction(CommitActionParams commitActionParams);

    void pressButton(KeypadView.ButtonType buttonType);
}
