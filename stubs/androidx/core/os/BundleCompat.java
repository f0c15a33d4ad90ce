// Stand-in for androidx.core.os.BundleCompat (AndroidX core, served only from Google's repository):
// typed Bundle reads through the framework's calls.
package androidx.core.os;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

public final class BundleCompat {
    private BundleCompat() {
    }

    public static <T> T getParcelable(Bundle in, String key, Class<T> clazz) {
        return in.getParcelable(key, clazz);
    }

    public static <T extends Serializable> T getSerializable(Bundle in, String key, Class<T> clazz) {
        return in.getSerializable(key, clazz);
    }

    public static <T> ArrayList<T> getParcelableArrayList(Bundle in, String key, Class<? extends T> clazz) {
        @SuppressWarnings("unchecked")
        ArrayList<T> list = (ArrayList<T>) in.getParcelableArrayList(key, clazz);
        return list;
    }
}
