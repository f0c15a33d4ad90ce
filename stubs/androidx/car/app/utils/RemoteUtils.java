// Stand-in for androidx.car.app.utils.RemoteUtils (AndroidX car app library, served only from
// Google's repository): helpers for calls to and from the car host. Only the call shapes the app
// uses: dispatchCallFromHost runs a host call and reports its outcome, sendSuccessResponseToHost
// reports a result, sendFailureResponseToHost a failure.
package androidx.car.app.utils;

import android.os.RemoteException;
import android.util.Log;

import androidx.car.app.IOnDoneCallback;
import androidx.car.app.serialization.BundlerException;

public final class RemoteUtils {
    private RemoteUtils() {
    }

    /** One call to the host; its result, or null when it has none. */
    public interface RemoteCall<T> {
        T call() throws RemoteException;
    }

    /** One call from the host: dispatch runs it and gives its result. */
    public interface HostCall {
        Object dispatch() throws BundlerException;
    }

    /** Runs [call] and tells [callback] its result, or its failure. */
    public static void dispatchCallFromHost(IOnDoneCallback callback, String callName, HostCall call) {
        try {
            sendSuccessResponseToHost(callback, callName, call.dispatch());
        } catch (BundlerException | RuntimeException e) {
            sendFailureResponseToHost(callback, callName, e);
        }
    }

    /** Tells [callback] that [callName] succeeded with [result]. */
    public static void sendSuccessResponseToHost(IOnDoneCallback callback, String callName, Object result) {
        try {
            callback.onSuccess(result);
        } catch (RuntimeException e) {
            Log.e("CarApp.Dispatch", "Host unresponsive when notifying success of " + callName, e);
        }
    }

    /** Tells [callback] that [callName] failed with [error]. */
    public static void sendFailureResponseToHost(IOnDoneCallback callback, String callName, Throwable error) {
        try {
            callback.onFailure(error.getMessage() != null ? error.getMessage() : error.toString());
        } catch (RuntimeException e) {
            Log.e("CarApp.Dispatch", "Host unresponsive when notifying failure of " + callName, e);
        }
    }
}
