package app.readonly

/**
 * The one shared empty, read-only list. It is a List of Nothing, so it stands for an empty list
 * of any element type.
 */
class EmptyList private constructor() : AbstractList<Nothing>(), RandomAccess, java.io.Serializable {

    override val size: Int
        get() = 0

    override fun get(index: Int): Nothing =
        throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")

    override fun toString(): String = "[]"

    companion object {
        @JvmField
        val INSTANCE: EmptyList = EmptyList()
    }
}
