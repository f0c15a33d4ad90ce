// Stand-in for androidx.core.os.BundleCompat (AndroidX core, served only from Google's repository)
// under the short name the code calls: d reads a serializable value, c a parcelable one; each
// gives null when the key holds no value of the class asked for.
package B;

import android.os.Bundle;

public final class e_2 {
    private e_2() {
    }

    @SuppressWarnings("deprecation")
    public static Object d(Bundle bundle, String key, Class<?> type) {
        Object value = bundle.getSerializable(key);
        return type.isInstance(value) ? value : null;
    }

    @SuppressWarnings("deprecation")
    public static Object c(Bundle bundle, String key, Class<?> type) {
        Object value = bundle.getParcelable(key);
        return type.isInstance(value) ? value : null;
    }
}
