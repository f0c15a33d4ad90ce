/*
 * Back-press handler that forwards the system back action to the dialer fragment's keypad view
 * model as a Back button press.
 */
package com.telvafen.syronor.dialer;

import androidx.activity.OnBackPressedCallback;

import com.telvafen.syronor.dialer.keypad.KeypadView;

public final class BackPressCallback extends OnBackPressedCallback {
    public final DialerFragment fragment;

    public BackPressCallback(DialerFragment fragment) {
        // Passing false starts the callback disabled, so it handles nothing until it is enabled.
        super(false);
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        fragment.getKeypadVm().onButtonPressed(KeypadView.ButtonType.Back);
    }
}
