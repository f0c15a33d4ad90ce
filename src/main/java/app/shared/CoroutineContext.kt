/*
 * Free-function forms of single-element coroutine context operations, where lookup and removal
 * match only the element's own key.
 */
package app.shared

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun getPolymorphicElement(
  element: CoroutineContext.Element,
  key: CoroutineContext.Key<*>
): CoroutineContext.Element?
  = element.takeIf { element.key == key }

fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext
  = if (element.key == key) EmptyCoroutineContext else element

/**
 * Folds each element of context onto this one, first removing any same-key element, so context's
 * elements win; an empty context returns this unchanged.
 */
operator fun CoroutineContext.Element.plus(context: CoroutineContext): CoroutineContext
  = if (context === EmptyCoroutineContext) this else
  context.fold<CoroutineContext>(this) { acc, element ->
    acc.minusKey(element.key) + element
  }
