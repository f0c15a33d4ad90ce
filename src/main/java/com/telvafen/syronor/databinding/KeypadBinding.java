/*
 * Holds the keypad layout's views: the number screen, the dial keys, and two alternatives, the
 * container ltHasProfileNoCalls and the no-profile message. Both alternatives are bound at the
 * same time, and this class does not decide which one is visible. inflate builds the layout and
 * passes it to bind, which requires all four children and a LinearLayout root.
 */
package com.telvafen.syronor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.syronor.dialer.keypad.KeypadScreen;
import com.telvafen.syronor.dialer.keypad.KeypadView;

/**
 * The keypad shown when there is no call (NoCallsDialerView): the number screen above the dial
 * keys, shown while a profile is set up (ltHasProfileNoCalls), or the no-profile message instead.
 */
public final class KeypadBinding implements ViewBinding {
    public final LinearLayout root;
    public final KeypadScreen keypadScreen;
    public final KeypadView keypadView;
    public final LinearLayout ltHasProfileNoCalls;
    public final TextView msgNoProfile;

    private KeypadBinding(LinearLayout root, KeypadScreen keypadScreen, KeypadView keypadView,
            LinearLayout ltHasProfileNoCalls, TextView msgNoProfile) {
        this.root = root;
        this.keypadScreen = keypadScreen;
        this.keypadView = keypadView;
        this.ltHasProfileNoCalls = ltHasProfileNoCalls;
        this.msgNoProfile = msgNoProfile;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching and then adds the view by hand when asked. This keeps the
     * parent's layout params while still returning a binding of the keypad root.
     */
    public static KeypadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.keypad, parent, false);
        if (attachToParent) {
            // Throws if parent is null while attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The casts to KeypadScreen and KeypadView fail with ClassCastException if those ids hold
     * other view types in the layout.
     */
    public static KeypadBinding bind(View rootView) {
        return new KeypadBinding(
                (LinearLayout) rootView,
                (KeypadScreen) require(rootView, R.id.keypad_screen),
                (KeypadView) require(rootView, R.id.keypad_view),
                (LinearLayout) require(rootView, R.id.lt_has_profile_no_calls),
                (TextView) require(rootView, R.id.msg_no_profile));
    }

    /**
     * Returns the first view found with the id anywhere under rootView. A null result becomes an
     * error naming the resource.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
