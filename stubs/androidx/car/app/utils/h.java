// Stand-in for the car app library's remote helpers (androidx.car.app.utils.RemoteUtils; AndroidX car
// app library, served only from Google's repository) under the short names the code gives them:
// b runs a host call and reports its outcome, g reports a result, f a failure.
package androidx.car.app.utils;

import android.util.Log;

import androidx.car.app.IOnDoneCallback;
import androidx.car.app.serialization.BundlerException;

public final class h {
    private h() {
    }

    /** Runs [call] and tells [callback] its result, or its failure. */
    public static void b(IOnDoneCallback callback, String callName, a_2 call) {
        try {
            g(callback, callName, call.a());
        } catch (BundlerException | RuntimeException e) {
            f(callback, callName, e);
        }
    }

    /** Tells [callback] that [callName] succeeded with [result]. */
    public static void g(IOnDoneCallback callback, String callName, Object result) {
        try {
            callback.onSuccess(result);
        } catch (RuntimeException e) {
            Log.e("CarApp.Dispatch", "Host unresponsive when notifying success of " + callName, e);
        }
    }

    /** Tells [callback] that [callName] failed with [error]. */
    public static void f(IOnDoneCallback callback, String callName, Throwable error) {
        try {
            callback.onFailure(error.getMessage() != null ? error.getMessage() : error.toString());
        } catch (RuntimeException e) {
            Log.e("CarApp.Dispatch", "Host unresponsive when notifying failure of " + callName, e);
        }
    }
}
