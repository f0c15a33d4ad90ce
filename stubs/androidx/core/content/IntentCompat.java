// Stand-in for androidx.core.content.IntentCompat (AndroidX core, served only from Google's repository):
// typed Parcelable extras through the framework's calls.
package androidx.core.content;

import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;

public final class IntentCompat {
    private IntentCompat() {
    }

    public static <T> T getParcelableExtra(Intent in, String name, Class<T> clazz) {
        return in.getParcelableExtra(name, clazz);
    }

    public static <T> ArrayList<T> getParcelableArrayListExtra(Intent in, String name, Class<? extends T> clazz) {
        @SuppressWarnings("unchecked")
        ArrayList<T> list = (ArrayList<T>) in.getParcelableArrayListExtra(name, clazz);
        return list;
    }

    public static Parcelable[] getParcelableArrayExtra(Intent in, String name, Class<? extends Parcelable> clazz) {
        return in.getParcelableArrayExtra(name);
    }
}
