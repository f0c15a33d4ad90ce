// Stand-in for kotlinx.coroutines.android.HandlerContext (internal to kotlinx-coroutines-android,
// so not callable by name) under the short name the code uses: W is the handler its tasks are
// posted on.
package C8;

import android.os.Handler;

public class e_2 {
    public final Handler W;

    public e_2(Handler handler) {
        this.W = handler;
    }
}
