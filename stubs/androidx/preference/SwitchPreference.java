// Stand-in for androidx.preference.SwitchPreference (AndroidX preference, served only from Google's
// repository): a two-state preference shown with a switch.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

public class SwitchPreference extends TwoStatePreference {
    public SwitchPreference(Context context) {
        super(context);
    }

    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View onCreateWidget(ViewGroup row) {
        return new Switch(row.getContext());
    }
}
