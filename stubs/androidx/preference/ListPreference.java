// Stand-in for androidx.preference.ListPreference (AndroidX preference, served only from Google's
// repository): one value chosen from entries (labels) and entryValues, picked in a dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

public class ListPreference extends DialogPreference {
    private CharSequence[] entries;
    private CharSequence[] entryValues;
    private String value;

    public ListPreference(Context context) {
        super(context);
    }

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int res = attrs.getAttributeResourceValue(i, 0);
            if (res == 0) continue;
            if ("entries".equals(name)) entries = context.getResources().getTextArray(res);
            else if ("entryValues".equals(name)) entryValues = context.getResources().getTextArray(res);
        }
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    public void setEntries(int entriesResId) {
        setEntries(getContext().getResources().getTextArray(entriesResId));
    }

    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    public void setEntryValues(CharSequence[] entryValues) {
        this.entryValues = entryValues;
    }

    public void setEntryValues(int entryValuesResId) {
        setEntryValues(getContext().getResources().getTextArray(entryValuesResId));
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        boolean changed = value == null ? this.value != null : !value.equals(this.value);
        this.value = value;
        persistString(value);
        if (changed) notifyChanged();
    }

    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (entryValues[i] != null && entryValues[i].toString().equals(value)) return i;
            }
        }
        return -1;
    }

    public void setValueIndex(int index) {
        if (entryValues != null) setValue(entryValues[index].toString());
    }

    public CharSequence getEntry() {
        int index = findIndexOfValue(value);
        return index >= 0 && entries != null ? entries[index] : null;
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setValue(getPersistedString(defaultValue == null ? null : defaultValue.toString()));
    }

    @Override
    void showDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(getDialogTitle())
                .setSingleChoiceItems(entries, findIndexOfValue(value), (dialog, which) -> {
                    if (entryValues != null && which >= 0) {
                        String chosen = entryValues[which].toString();
                        if (callChangeListener(chosen)) setValue(chosen);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
