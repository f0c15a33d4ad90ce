// Stand-in for androidx.preference.DialogPreference (AndroidX preference, served only from Google's
// repository): a preference edited in a dialog; a click asks its fragment to show the dialog.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public abstract class DialogPreference extends Preference {
    private CharSequence dialogTitle;

    public DialogPreference(Context context) {
        super(context);
    }

    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("dialogTitle".equals(attrs.getAttributeName(i))) dialogTitle = text(context, attrs, i);
        }
    }

    public CharSequence getDialogTitle() {
        return dialogTitle != null ? dialogTitle : getTitle();
    }

    public void setDialogTitle(CharSequence title) {
        dialogTitle = title;
    }

    @Override
    protected void onClick() {
        PreferenceManager manager = getPreferenceManager();
        if (manager != null && manager.fragment != null) manager.fragment.onDisplayPreferenceDialog(this);
    }

    /** Shows the dialog and applies the chosen value; called by PreferenceFragmentCompat. */
    abstract void showDialog();
}
