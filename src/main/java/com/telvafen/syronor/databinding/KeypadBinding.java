package com.telvafen.syronor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.syronor.dialer.keypad.KeypadScreen;
import com.telvafen.syronor.dialer.keypad.KeypadView;

/**
 * The keypad shown when there is no call (NoCallsDialerView): the number screen above the dial
 * keys.
 */
public final class KeypadBinding implements ViewBinding {
    public final LinearLayout root;
    public final KeypadScreen keypadScreen;
    public final KeypadView keypadView;

    private KeypadBinding(LinearLayout root, KeypadScreen keypadScreen, KeypadView keypadView) {
        this.root = root;
        this.keypadScreen = keypadScreen;
        this.keypadView = keypadView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static KeypadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.keypad, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static KeypadBinding bind(View rootView) {
        return new KeypadBinding(
                (LinearLayout) rootView,
                (KeypadScreen) require(rootView, R.id.keypad_screen),
                (KeypadView) require(rootView, R.id.keypad_view));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
