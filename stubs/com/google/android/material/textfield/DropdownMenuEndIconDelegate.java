// Stand-in for com.google.android.material.textfield.DropdownMenuEndIconDelegate (Material
// Components, served only from Google's repository): showHideDropdown shows or hides the dropdown
// when its end icon is clicked.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class DropdownMenuEndIconDelegate {
    private final AutoCompleteTextView field;

    public DropdownMenuEndIconDelegate(AutoCompleteTextView field) {
        this.field = field;
    }

    public void showHideDropdown() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.showDropDown();
        }
    }
}
