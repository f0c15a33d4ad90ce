// Stand-in for androidx.camera.core.impl.Observable.Observer (CameraX, served only from Google's
// repository) under the short name the code gives it: told of each new value (a) or of an error
// (b) of the observable it watches.
package A;

public interface o0_2<T> {
    void a(T value);

    void b(Throwable error);
}
