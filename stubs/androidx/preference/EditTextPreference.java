// Stand-in for androidx.preference.EditTextPreference (AndroidX preference, served only from Google's
// repository): a text value edited in a dialog with an EditText.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextPreference extends DialogPreference {
    public interface OnBindEditTextListener {
        void onBindEditText(EditText editText);
    }

    private String text;
    private OnBindEditTextListener onBindEditTextListener;

    public EditTextPreference(Context context) {
        super(context);
    }

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        boolean changed = text == null ? this.text != null : !text.equals(this.text);
        this.text = text;
        persistString(text);
        if (changed) notifyChanged();
    }

    public void setOnBindEditTextListener(OnBindEditTextListener listener) {
        onBindEditTextListener = listener;
    }

    public OnBindEditTextListener getOnBindEditTextListener() {
        return onBindEditTextListener;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setText(getPersistedString(defaultValue == null ? null : defaultValue.toString()));
    }

    @Override
    public boolean shouldDisableDependents() {
        return text == null || text.isEmpty() || super.shouldDisableDependents();
    }

    @Override
    void showDialog() {
        EditText edit = new EditText(getContext());
        edit.setText(text);
        if (text != null) edit.setSelection(text.length());
        if (onBindEditTextListener != null) onBindEditTextListener.onBindEditText(edit);
        new AlertDialog.Builder(getContext())
                .setTitle(getDialogTitle())
                .setView(edit)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String value = edit.getText().toString();
                    if (callChangeListener(value)) setText(value);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
