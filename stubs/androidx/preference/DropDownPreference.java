// Stand-in for androidx.preference.DropDownPreference (AndroidX preference, served only from Google's
// repository): a ListPreference; the choice is picked from a list.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class DropDownPreference extends ListPreference {
    public DropDownPreference(Context context) {
        super(context);
    }

    public DropDownPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
