// Stand-in for androidx.car.app.OnScreenResultListener (AndroidX car app library, served only from
// Google's repository): gets the result a pushed screen set before it went away.
package androidx.car.app;

public interface OnScreenResultListener {
    void onScreenResult(Object result);
}
