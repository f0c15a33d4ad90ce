package app.car

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/** How the car's search screens search. */
object SearchSettings {
    /** How long the typed text must rest before a search starts, so a burst of keystrokes makes one search. */
    val SEARCH_DEBOUNCE: Duration = 300.milliseconds
}
