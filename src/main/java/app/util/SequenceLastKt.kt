@file:JvmName("SequenceLastKt")

package app.util

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

// Follows nested graphs down to the innermost start destination
internal fun NavGraph.lastMatch(): NavDestination =
    generateSequence(this.findNode(startDestinationId)) {
        // Ends at the first non-graph node; an absent start node makes last() throw.
        if (it is NavGraph) it.findNode(it.startDestinationId) else null
    }.last()
