// Stand-in for com.google.android.material.textfield.PasswordToggleEndIconDelegate (Material
// Components, served only from Google's repository): editText is the edited field (null before it
// is attached) and refreshIconState refreshes the toggle's checked state (checked while the
// password is shown).
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public class PasswordToggleEndIconDelegate {
    public EditText editText;
    private final CompoundButton toggle;

    public PasswordToggleEndIconDelegate(CompoundButton toggle) {
        this.toggle = toggle;
    }

    public void refreshIconState() {
        toggle.setChecked(editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
