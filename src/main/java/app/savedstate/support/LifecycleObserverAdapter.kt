/*
 * Relays lifecycle events to one of two targets chosen by caseIndex. Case 0 lets a StateRegistry
 * save only from ON_START until ON_STOP, and other events leave it unchanged. Any other case
 * pushes each event's target state to a RouteController and, once it has a graph, to every
 * back-stack entry.
 */
package app.savedstate.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import routing.RouteController
import routing.RouteEntry

class LifecycleObserverAdapter(
  val caseIndex: Int,
  val target: Any,
) : LifecycleEventObserver {

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (caseIndex) {
      0 -> {
        val registry = target as StateRegistry
        if (event == Lifecycle.Event.ON_START) {
          registry.savingAllowed = true
        } else if (event == Lifecycle.Event.ON_STOP) {
          registry.savingAllowed = false
        }
      }
      else -> {
        val controller = target as RouteController
        controller.hostState = event.targetState
        // Without a graph, only the controller's own host state is updated.
        if (controller.graph != null) {
          val iterator = (controller.backStack as Iterable<*>).iterator()
          while (iterator.hasNext()) {
            val entry = iterator.next() as RouteEntry
            entry.hostState = event.targetState
            entry.updateState()
          }
        }
      }
    }
  }

}
