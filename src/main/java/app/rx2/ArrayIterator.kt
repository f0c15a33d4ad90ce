/*
 * Walks one of several container kinds behind a single MutableIterator, with the kind fixed at
 * construction. The kinds are a ViewGroup's children, a ReverseArray, byte, int, long and short
 * arrays returned as unsigned values, a read-only list, an ArrayMap by position, or a plain array.
 * hasNext and next switch on the same kind and share index. Only the ViewGroup kind supports
 * remove.
 */
package app.rx2

import android.view.ViewGroup
import app.readonly.AbstractReadOnlyList
import app.serialization.ReverseArray
import util.arraymap2.ArrayMap

internal class ArrayIterator : MutableIterator<Any?> {
	private var index = 0
	private val source: Any
	private val kind: Int

	/**
	 * Creates an instance of list iterator for the read-only collection.
	 *
	 * @param source an array of elements to iterate over.
	 */
	constructor(source: Array<Any?>) : this(8, source)

	/**
	 * Creates an instance of list iterator for the read-only collection.
	 *
	 * @param source an array of elements to iterate over.
	 */
	constructor(source: ReverseArray) : this(1, source) {
		// Index counts down while next reads elements[lastIndex - index]. For lastIndex 2 it reads
		// positions 0, 1, 2 as index goes 2, 1, 0, and hasNext stops at -1.
		index = source.lastIndex
	}

	constructor(kind: Int, source: Any) {
		this.kind = kind
		this.source = source
	}

	override fun hasNext(): Boolean {
		return when (kind) {
			0 -> index < (source as ViewGroup).childCount
			1 -> index >= 0
			2 -> index < (source as ByteArray).size
			3 -> index < (source as IntArray).size
			4 -> index < (source as LongArray).size
			5 -> index < (source as ShortArray).size
			6 -> index < (source as AbstractReadOnlyList<*>).size()
			7 -> index < (source as ArrayMap<*, *>).size()
			else -> index < (source as Array<*>).size
		}
	}

	override fun next(): Any? {
		return when (kind) {
			// getChildAt returns null past the last child, which is turned into
			// IndexOutOfBoundsException rather than NoSuchElementException.
			0 -> (source as ViewGroup).getChildAt(
				index++
			)
				?: throw IndexOutOfBoundsException()
			1 -> (source as ReverseArray).elements[(source as ReverseArray).lastIndex - index--]
			2 -> {
				if (index >= (source as ByteArray).size) {
					throw NoSuchElementException(index.toString())
				}
				val byteArray = source as ByteArray
				val i = index
				index = i + 1
				// The byte is reinterpreted as unsigned, so -1 comes out as 255.
				byteArray[i].toUByte()
			}
			3 -> {
				if (index >= (source as IntArray).size) {
					throw NoSuchElementException(index.toString())
				}
				val intArray = source as IntArray
				val i = index
				index = i + 1
				intArray[i].toUInt()
			}
			4 -> {
				if (index >= (source as LongArray).size) {
					throw NoSuchElementException(index.toString())
				}
				val longArray = source as LongArray
				val i = index
				index = i + 1
				longArray[i].toULong()
			}
			5 -> {
				if (index >= (source as ShortArray).size) {
					throw NoSuchElementException(index.toString())
				}
				val shortArray = source as ShortArray
				val i = index
				index = i + 1
				shortArray[i].toUShort()
			}
			6 -> {
				if (!hasNext()) {
					throw NoSuchElementException()
				}
				(source as AbstractReadOnlyList<*>).get(index++)
			}
			7 -> (source as ArrayMap<*,*>).getAt(index++)
			else -> try {
				(source as Array<*>)[index++]
			} catch (e: ArrayIndexOutOfBoundsException) {
				// The increment is undone, so a failed next leaves index unchanged.
				index--
				throw NoSuchElementException(e.message)
			}
		}
	}

	override fun remove() {
		when (kind) {
			// Removes the child last returned by next and steps index back so the following child
			// is not skipped.
			0 -> (source as ViewGroup).removeViewAt(--index)
			else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
		}
	}
}
