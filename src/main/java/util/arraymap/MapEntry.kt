/*
 * An entry view onto one index of an ArrayMap2 that reads and writes the map's key and value
 * arrays on each access.
 */
package util.arraymap

class MapEntry(private val map: ArrayMap2, private val index: Int) : MutableMap.MutableEntry<Any?, Any?> {

    override val key: Any?
        get() = map.keysArray[index]

    override val value: Any?
        get() = map.valuesArray!![index]

    override fun equals(other: Any?): Boolean {
        if (other !is Map.Entry<*, *>) return false

        return other.key == key && other.value == value
    }

    override fun hashCode(): Int {
        // The key and value hashes are XORed, with null counting as 0, as the Map.Entry contract
        // requires.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun setValue(newValue: Any?): Any? {
        map.checkIsMutable()

        var values = map.valuesArray
        // A map with no values array gets one sized to its keys array before the write.
        if (values == null) {
            val length = map.keysArray.size
            if (length < 0) {
                throw IllegalArgumentException("capacity must be non-negative.")
            }
            values = arrayOfNulls<Any?>(length)
            map.valuesArray = values
        }

        val oldValue = values[index]
        values[index] = newValue
        return oldValue
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
