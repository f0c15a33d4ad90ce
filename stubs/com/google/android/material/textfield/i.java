// Stand-in for com.google.android.material.textfield.DropdownMenuEndIconDelegate (Material
// Components, served only from Google's repository) under the short name the code gives it: u
// shows or hides the dropdown when its end icon is clicked.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class i {
    private final AutoCompleteTextView field;

    public i(AutoCompleteTextView field) {
        this.field = field;
    }

    public void u() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
