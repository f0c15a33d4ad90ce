// Stand-in for com.google.android.gms.tasks.Tasks (Google Play services Tasks, not served here)
// under the short name the code gives it: e gives a task already finished with the given list as
// its result.
package l5;

import B4.h;
import java.util.List;

public final class r_2 {
    private r_2() {
    }

    public static h e(List<?> results) {
        return new h(results, null);
    }
}
