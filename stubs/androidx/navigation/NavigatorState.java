// Stand-in for androidx.navigation.NavigatorState (AndroidX navigation, served only from Google's
// repository): navController is the controller the navigator's entries belong to (the one whose
// NavControllerNavigatorState this is), transitionsInProgress holds the entries whose transitions
// are in progress and markTransitionComplete marks one complete.
package androidx.navigation;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class NavigatorState {
    public NavController navController;
    private final MutableStateFlow<Set<NavBackStackEntry>> transitionsInProgress =
            StateFlowKt.MutableStateFlow(Collections.emptySet());

    public StateFlow<Set<NavBackStackEntry>> getTransitionsInProgress() {
        return transitionsInProgress;
    }

    public void markTransitionComplete(NavBackStackEntry entry) {
        synchronized (transitionsInProgress) {
            Set<NavBackStackEntry> inProgress = new LinkedHashSet<>(transitionsInProgress.getValue());
            inProgress.remove(entry);
            transitionsInProgress.setValue(inProgress);
        }
    }
}
