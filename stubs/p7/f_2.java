// Stand-in for Hilt's fragment component manager (dagger.hilt.android.internal.managers
// .FragmentComponentManager, Hilt, served only from Google's repository), under the short name the
// profile screens use: d gives the fragment's component (made once), c the activity (or innermost
// context) behind a chain of context wrappers.
package p7;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class f_2 extends FragmentComponentManager {

    public f_2(Fragment fragment) {
        super(fragment);
    }

    public Object d() {
        return generatedComponent();
    }

    public static Context c(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
