// Stand-in for androidx.camera.core.impl.Observable (CameraX, served only from Google's repository)
// under the short name the code gives it: s adds an observer called on an executor, j removes it.
package A;

import java.util.concurrent.Executor;

public interface p0_2<T> {
    void j(o0_2<? super T> observer);

    void s(Executor executor, o0_2<? super T> observer);
}
