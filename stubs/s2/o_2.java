// Stand-in for androidx.navigation.NavigatorState (AndroidX navigation, served only from Google's
// repository) under the short name the code uses: h is the controller the navigator's entries
// belong to, f holds the entries whose transitions are in progress and b marks one complete.
package s2;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class o_2 {
    public s_2 h;
    public final t_2 f = new t_2();

    public void b(m_2 entry) {
        synchronized (f) {
            Set<Object> inProgress = new LinkedHashSet<>((Collection<?>) f.i.getValue());
            inProgress.remove(entry);
            f.i.setValue(inProgress);
        }
    }
}
