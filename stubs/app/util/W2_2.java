// Stand-in for Hilt's FragmentGetContextFix check (dagger.hilt.android.flags, Hilt, served only from
// Google's repository), under the short name the dialogs use: a tells whether the fix that keeps a
// detached fragment's context is disabled (Hilt's flag stand-in answers).
package app.util;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class W2_2 {
    private W2_2() {
    }

    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
