// Stand-in for androidx.preference.TwoStatePreference (AndroidX preference, served only from Google's
// repository): an on/off preference stored as a boolean; a click flips it if the change listener agrees.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

/**
 * On/off preference stored as a boolean; when no summary provider is set, its summary is summaryOn
 * or summaryOff, chosen by the current state.
 */
public abstract class TwoStatePreference extends Preference {
    private boolean checked;
    private boolean checkedSet;
    private CharSequence summaryOn;
    private CharSequence summaryOff;
    private boolean disableDependentsState;

    public TwoStatePreference(Context context) {
        super(context);
    }

    public TwoStatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("summaryOn".equals(name)) summaryOn = text(context, attrs, i);
            else if ("summaryOff".equals(name)) summaryOff = text(context, attrs, i);
            else if ("disableDependentsState".equals(name)) disableDependentsState = attrs.getAttributeBooleanValue(i, false);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        boolean changed = this.checked != checked;
        if (changed || !checkedSet) {
            this.checked = checked;
            checkedSet = true;
            persistBoolean(checked);
            // When the state changes, the library also calls
            // notifyDependencyChange(shouldDisableDependents()). This stub only calls
            // notifyChanged, so dependent preferences are not updated when the state flips.
            if (changed) notifyChanged();
        }
    }

    public void setSummaryOn(CharSequence summary) {
        summaryOn = summary;
        notifyChanged();
    }

    public void setSummaryOff(CharSequence summary) {
        summaryOff = summary;
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        if (getSummaryProvider() == null) {
            if (checked && summaryOn != null) return summaryOn;
            if (!checked && summaryOff != null) return summaryOff;
        }
        return super.getSummary();
    }

    @Override
    public boolean shouldDisableDependents() {
        boolean off = disableDependentsState ? checked : !checked;
        return off || super.shouldDisableDependents();
    }

    @Override
    protected Object onGetDefaultValue(android.util.AttributeSet attrs, int index) {
        return attrs.getAttributeBooleanValue(index, false);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        boolean fallback = defaultValue instanceof Boolean ? (Boolean) defaultValue : false;
        setChecked(getPersistedBoolean(fallback));
    }

    @Override
    protected void onClick() {
        boolean newValue = !checked;
        if (callChangeListener(newValue)) setChecked(newValue);
    }

    @Override
    void onBindWidget(View widget) {
        if (widget instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) widget;
            button.setChecked(checked);
            button.setEnabled(isEnabled());
            button.setClickable(false);
            button.setFocusable(false);
        }
    }
}
