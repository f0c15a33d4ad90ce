// Stand-in for kotlinx.coroutines.android.HandlerContext (internal to kotlinx-coroutines-android,
// so not callable by name; kept out of its package so it never hides the served class): handler is
// the handler its tasks are posted on.
package coroutines;

import android.os.Handler;

public class HandlerContext {
    public final Handler handler;

    public HandlerContext(Handler handler) {
        this.handler = handler;
    }
}
