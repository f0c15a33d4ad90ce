// Stand-in for androidx.core.os.BundleCompat's typed list lookup (AndroidX core, served only from
// Google's repository) under the short name the code calls: c reads a parcelable list.
package y0;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public final class b_2 {
    private b_2() {
    }

    @SuppressWarnings("deprecation")
    public static ArrayList<Parcelable> c(Bundle bundle, String key, Class<?> type) {
        return bundle.getParcelableArrayList(key);
    }
}
