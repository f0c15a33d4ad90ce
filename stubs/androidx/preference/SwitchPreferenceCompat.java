// Stand-in for androidx.preference.SwitchPreferenceCompat (AndroidX preference, served only from
// Google's repository): the same switch row under its compat name.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchPreferenceCompat extends SwitchPreference {
    public SwitchPreferenceCompat(Context context) {
        super(context);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
