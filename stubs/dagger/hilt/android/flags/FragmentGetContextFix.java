// Stand-in for dagger.hilt.android.flags.FragmentGetContextFix (Hilt, served only from Google's
// repository): whether Hilt fragments keep returning their context after detach. No override is
// bound, so the fix stays enabled.
package dagger.hilt.android.flags;

import android.content.Context;

public final class FragmentGetContextFix {
    private FragmentGetContextFix() {
    }

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        return false;
    }
}
