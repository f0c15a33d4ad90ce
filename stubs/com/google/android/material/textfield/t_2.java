// Stand-in for com.google.android.material.textfield.PasswordToggleEndIconDelegate (Material
// Components, served only from Google's repository) under the short name the code gives it: f is
// the edited field (null before it is attached) and q refreshes the toggle's checked state
// (checked while the password is shown).
package com.google.android.material.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public class t_2 {
    public EditText f;
    private final CompoundButton toggle;

    public t_2(CompoundButton toggle) {
        this.toggle = toggle;
    }

    public void q() {
        toggle.setChecked(f != null && !(f.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
