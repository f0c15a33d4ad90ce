// Stand-in for a Camera2CameraControlImpl task (CameraX, served only from Google's repository)
// under the short name the code gives it: kind 11 updates the session config on the control's
// executor and then completes the waiting future.
package a3;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DispatchRunnable implements Runnable {
    private final Object control;
    private final int kind;
    private final CallbackToFutureAdapter.Completer<Object> completer;

    public DispatchRunnable(Object control, int kind, CallbackToFutureAdapter.Completer<Object> completer) {
        this.control = control;
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
