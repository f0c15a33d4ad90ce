// Stand-in for androidx.preference.PreferenceCategory (AndroidX preference, served only from Google's
// repository): a titled group of preferences; its row is a header that cannot be clicked.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class PreferenceCategory extends PreferenceGroup {
    public PreferenceCategory(Context context) {
        super(context);
        setSelectable(false);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectable(false);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
