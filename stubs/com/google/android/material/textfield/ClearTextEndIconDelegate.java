// Stand-in for com.google.android.material.textfield.ClearTextEndIconDelegate (Material
// Components, served only from Google's repository): editText is the edited field (null before it
// is attached) and refreshIconState refreshes the end icon's visibility.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public class ClearTextEndIconDelegate {
    public EditText editText;
    private final View endIcon;

    public ClearTextEndIconDelegate(View endIcon) {
        this.endIcon = endIcon;
    }

    public void refreshIconState() {
        boolean hasText = editText != null && editText.getText() != null && editText.getText().length() > 0;
        endIcon.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }
}
