// Stand-in for androidx.preference.CheckBoxPreference (AndroidX preference, served only from Google's
// repository): a two-state preference shown with a check box.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public class CheckBoxPreference extends TwoStatePreference {
    public CheckBoxPreference(Context context) {
        super(context);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    View onCreateWidget(ViewGroup row) {
        return new CheckBox(row.getContext());
    }
}
