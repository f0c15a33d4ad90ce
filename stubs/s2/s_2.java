// Stand-in for androidx.navigation.NavController (AndroidX navigation, served only from Google's
// repository) under the short name the navigation steps use: c is the graph (null until set), e()
// the entry on top of the back stack, a the context, f() the host's lifecycle state and o the
// view-model store the entries share.
package s2;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayDeque;

public class s_2 {
    public C_2 c;
    public Context a;
    public Object o;
    public final ArrayDeque<m_2> backStack = new ArrayDeque<>();
    private Lifecycle.State hostState = Lifecycle.State.INITIALIZED;

    public m_2 e() {
        return backStack.peekLast();
    }

    public Lifecycle.State f() {
        return hostState;
    }
}
