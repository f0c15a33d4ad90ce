// Stand-in for the state holder behind androidx.navigation.NavigatorState (AndroidX navigation,
// served only from Google's repository) under the short name the code uses: i holds the set of
// back-stack entries whose transitions are in progress.
package s2;

import java.util.Collections;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class t_2 {
    public final MutableStateFlow<Set<Object>> i = StateFlowKt.MutableStateFlow(Collections.emptySet());
}
