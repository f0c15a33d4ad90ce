/*
 * Gives a read-only list List-style equality, hashing and searching built on iteration, while the
 * index-based mutators declared here are final and throw UnsupportedOperationException. equals,
 * hashCode and indexOf walk iterator() from the front, and lastIndexOf walks a list iterator
 * backward from size.
 */
package app.readonly

import app.rx2.ArrayIterator

abstract class AbstractReadOnlyList() : AbstractReadOnlyCollection(), MutableList<Any?> {
  override fun listIterator() = AwayFwProfileCopy(this, 0)
  override fun listIterator(index: Int) = AwayFwProfileCopy(this, index)

  final override fun add(index: Int, element: Any?) =
      throw UnsupportedOperationException("Operation is not supported for read-only collection")

  final override fun addAll(index: Int, elements: Collection<Any?>) =
      throw UnsupportedOperationException("Operation is not supported for read-only collection")

  /**
   * Order matters here: elements are compared pairwise with ==, and checking the sizes first keeps
   * otherIterator from being advanced past its end.
   */
  final override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is List<*>) {
      return false
    }
    if (size != other.size) {
      return false
    }
    val otherIterator = other.iterator()
    val iterator = iterator()
    while (iterator.hasNext()) {
      if (iterator.next() != otherIterator.next()) {
        return false
      }
    }
    return true
  }

  /**
   * Each step multiplies the running value by 31 and adds the element's hash, with null counting
   * as 0, so for two nulls the result goes 1, 31, 961.
   */
  final override fun hashCode(): Int {
    var result = 1
    for (element in this) {
      result = result * 31 + (element?.hashCode() ?: 0)
    }
    return result
  }

  override fun indexOf(element: Any?): Int {
    var index = 0
    for (item in this) {
      if (item == element) {
        return index
      }
      index++
    }
    return -1
  }

  override fun iterator() = ArrayIterator(6, this)

  /**
   * previous() has already stepped back, so nextIndex() gives the matched position: in [a, b, a]
   * the first previous() returns the a at index 2 and nextIndex() is 2.
   */
  override fun lastIndexOf(element: Any?): Int {
    val iterator = listIterator(size)
    while (iterator.hasPrevious()) {
      if (iterator.previous() == element) {
        return iterator.nextIndex()
      }
    }
    return -1
  }

  final override fun removeAt(index: Int) =
      throw UnsupportedOperationException("Operation is not supported for read-only collection")

  final override fun set(index: Int, element: Any?) =
      throw UnsupportedOperationException("Operation is not supported for read-only collection")

  override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> = AwayFwProfile(this, fromIndex, toIndex)

  /**
   * The marker argument is ignored and the call goes to the no-argument constructor.
   */
  constructor(marker: Int) : this()
}
