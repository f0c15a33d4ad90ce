// Stand-in for androidx.car.app.utils.RemoteUtils (AndroidX car app library, served only from
// Google's repository): helpers for calls to the car host. Only the call shape the app implements.
package androidx.car.app.utils;

import android.os.RemoteException;

public final class RemoteUtils {
    private RemoteUtils() {
    }

    /** One call to the host; its result, or null when it has none. */
    public interface RemoteCall<T> {
        T call() throws RemoteException;
    }
}
