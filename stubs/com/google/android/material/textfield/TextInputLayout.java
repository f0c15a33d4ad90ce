// Stand-in for com.google.android.material.textfield.TextInputLayout (Material Components, served only
// from Google's repository): a vertical layout around an EditText that can show a hint and an error line.
// With app:endIconMode="dropdown_menu" (an exposed dropdown menu) a touch on its AutoCompleteTextView
// shows the field's dropdown, or hides it while shown.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private final TextView errorView;
    private CharSequence hint;
    private boolean errorEnabled;
    private boolean dropdownMenu;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        // A fixed red, where the library takes the error colour from the theme.
        errorView.setTextColor(0xFFB00020);
        errorView.setVisibility(GONE);
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("endIconMode".equals(attrs.getAttributeName(i))) dropdownMenu = attrs.getAttributeIntValue(i, 0) == 3;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // children come before the error line
        super.addView(child, index < 0 ? getChildCount() - 1 : Math.min(index, getChildCount() - 1), params);
        // The hint is set on the EditText itself, so it disappears once text is typed, whereas the
        // library shows it as a label floating above the field.
        if (child instanceof EditText && hint != null) ((EditText) child).setHint(hint);
        if (dropdownMenu && child instanceof AutoCompleteTextView) {
            AutoCompleteTextView field = (AutoCompleteTextView) child;
            field.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (field.isPopupShowing()) field.dismissDropDown();
                    else field.showDropDown();
                }
                return false;
            });
        }
    }

    public EditText getEditText() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) return (EditText) getChildAt(i);
        }
        return null;
    }

    public CharSequence getError() {
        return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    public void setError(CharSequence error) {
        if (error == null || error.length() == 0) {
            errorView.setText(null);
            errorView.setVisibility(GONE);
        } else {
            errorEnabled = true;
            errorView.setText(error);
            errorView.setVisibility(VISIBLE);
        }
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) setError(null);
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        EditText edit = getEditText();
        if (edit != null) edit.setHint(hint);
    }
}
