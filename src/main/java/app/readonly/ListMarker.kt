/*
 * Implements a read-only MutableMap whose clear, put, putAll and remove throw
 * UnsupportedOperationException. Size, entries, keys, values and equals work on the receiver cast
 * to y8.d_2, so an instance that is not of that type fails those calls with ClassCastException.
 * containsValue, hashCode and toString are all derived from the entries view.
 */
package app.readonly

abstract class ListMarker : MutableMap<Any?, Any?> {
  final override fun clear() =
      throw UnsupportedOperationException("Operation is not supported for read-only collection")

  final override fun containsValue(value: Any?) = entries.any { it.value == value }

  final override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>> get() = y8.j_2(this as y8.d_2, 0)

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is Map<*, *>) {
      return false
    }
    val map = this as y8.d_2
    if (map.V != other.size) {
      return false
    }
    // A null lookup result alone does not prove a match: with other as {k=null}, a map lacking k
    // also gives null for map[k], so containsKey is required as well.
    return other.entries.all { entry ->
      if (entry == null) {
        return@all false
      }
      val key = entry.key
      val value = entry.value
      val ownValue = map[key]
      value == ownValue && (ownValue != null || map.containsKey(key))
    }
  }

  override fun hashCode() = entries.hashCode()

  final override fun isEmpty() = size == 0

  final override val keys: MutableSet<Any?> get() = y8.j_2(this as y8.d_2, 1)

  final override fun put(key: Any?, value: Any?) =
      throw UnsupportedOperationException("Operation is not supported for read-only collection")

  final override fun putAll(from: Map<out Any?, Any?>) =
      throw UnsupportedOperationException("Operation is not supported for read-only collection")

  final override fun remove(key: Any?) =
      throw UnsupportedOperationException("Operation is not supported for read-only collection")

  final override val size: Int get() = (this as y8.d_2).V

  /**
   * Keys or values that are this map itself print as (this Map), so a map that contains itself
   * does not recurse into its own toString.
   */
  final override fun toString() = entries.joinToString(", ", "{", "}") { "${if (it.key === this) "(this Map)" else it.key}=${if (it.value === this) "(this Map)" else it.value}" }

  final override val values: MutableCollection<Any?> get() = y8.l_2(this as y8.d_2)
}
