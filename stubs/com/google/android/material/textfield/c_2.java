// Stand-in for com.google.android.material.textfield.ClearTextEndIconDelegate (Material
// Components, served only from Google's repository) under the short name the code gives it: i is
// the edited field (null before it is attached) and q refreshes the end icon's visibility.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public class c_2 {
    public EditText i;
    private final View endIcon;

    public c_2(View endIcon) {
        this.endIcon = endIcon;
    }

    public void q() {
        boolean hasText = i != null && i.getText() != null && i.getText().length() > 0;
        endIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
