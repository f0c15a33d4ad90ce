/*
 * Stand-in for androidx.lifecycle.MutableLiveData (AndroidX, not served here) under the short name
 * the code gives it: the live data behind CameraX's live-data observables; j sets its value on the
 * main thread.
 */
package androidx.lifecycle;

public class E_2<T> extends MutableLiveData<T> {
    public E_2() {
        super();
    }

    public void j(T value) {
        setValue(value);
    }
}
