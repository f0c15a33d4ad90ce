// Stand-in for androidx.preference.PreferenceScreen (AndroidX preference, served only from Google's
// repository): the root group a PreferenceFragmentCompat shows.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public final class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
