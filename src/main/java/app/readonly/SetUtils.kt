package app.readonly

import java.util.Collections
import java.util.LinkedHashSet

/**
 * Returns [builder] when its backing store holds entries, otherwise the shared empty instance.
 */
public fun build(builder: Z7.h): Z7.h {
  val backing = builder.i_2
  backing.b()
  // The count is read only after b() has run. Empty builders collapse to the shared Z7.h.V
  // instance.
  if (backing.c0 > 0) {
    return builder
  }
  return Z7.h.V
}

/**
 * Returns a [Set] containing elements of the original set except the given [element].
 */
public operator fun <T> Set<T>.minus(element: T): Set<T> {
  val result = LinkedHashSet<T>(CallState2.mapCapacity(size))
  var removed = false
  return this.filterTo(result) {
    // Once one match is dropped, comparisons stop and every later element is kept in order.
    val eq = (!removed && it == element)
    if (eq)
      removed = true
    !eq
  }
}

/**
 * Returns a set containing all elements that are contained by this set and the specified element.
 *
 */
public fun <T> Set<T>.plus(element: T): Set<T> {
  // The capacity covers one extra element. If it is already present, the contents and order stay
  // unchanged.
  val result = LinkedHashSet<T>(CallState2.mapCapacity(size + 1))
  result.addAll(this)
  result.add(element)
  return result
}

/**
 * Returns a new read-only set only with the given [element].
 *
 */
public fun <T> setOf(element: T): Set<T> = Collections.singleton(element)
