package transitions

import android.content.Context
import android.transition.Transition
import android.transition.TransitionInflater

/**
 * The shared element transition the chat screens enter with (the search field moving from the
 * chat list into the screen's own list): the platform's move transition.
 */
class SharedElementTransitionFactory(private val context: Context) {
    fun create(): Transition =
        TransitionInflater.from(context).inflateTransition(android.R.transition.move)
}
