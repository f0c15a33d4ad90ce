/*
 * Helpers for Android Bundles and Cursors: toBundle stores each key/value pair with the Bundle
 * setter that matches its runtime type, and the column helpers find a cursor column by its plain
 * name or, failing that, its backtick-quoted name. getColumnIndexOrThrow relies on findColumnIndex
 * and adds the available column names to its error. The object also holds a volatile RenderConfig
 * instance, which starts as null.
 */
package app.util2

import android.database.Cursor
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF
import app.bundles.BundleSizes
import app.readonly.ArrayUtils
import java.io.Serializable

object BundleFactory {
    @Volatile
    var instance: RenderConfig? = null

    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
        // The pair count is only a capacity hint; duplicate keys keep the last value.
        val bundle = Bundle(pairs.size)
        for ((key, value) in pairs) {
            // The first matching branch wins, so the order matters: a String is stored with
            // putCharSequence, not putSerializable, and a Bundle with putBundle, not
            // putParcelable.
            when (value) {
                // A null value still creates the key, stored as a null String.
                null -> bundle.putString(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // The element type comes from the array's declared class, not from its
                    // contents: an Array<Any> that holds only Strings has an Object component type
                    // and reaches the error branch.
                    val componentType = value::class.java.componentType!!
                    @Suppress("UNCHECKED_CAST") // Checked by reflection.
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                        }
                        // String is checked before CharSequence, so a String array keeps its
                        // string-array type.
                        String::class.java.isAssignableFrom(componentType) -> {
                            bundle.putStringArray(key, value as Array<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            // Arrays of any other Serializable element type are stored whole, as
                            // one Serializable value.
                            bundle.putSerializable(key, value as Serializable)
                        }
                        else -> {
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException(
                                "Illegal value array type $valueType for key \"$key\"",
                            )
                        }
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is IBinder -> bundle.putBinder(key, value)
                is Size -> BundleSizes.putSize(bundle, key, value)
                is SizeF -> BundleSizes.putSizeF(bundle, key, value)
                else -> {
                    // Example: a value of a plain class with no matching branch throws an
                    // exception that names its type and the key.
                    val valueType = value.javaClass.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                }
            }
        }
        return bundle
    }

    fun findColumnIndex(c: Cursor, name: String): Int {
        // getColumnIndex returns -1 when the name is absent, so the check is for 0 or more.
        var index = c.getColumnIndex(name)
        if (index >= 0) return index
        // Fall back to the backtick-quoted column name.
        index = c.getColumnIndex("`$name`")
        if (index >= 0) return index
        // -1 means neither the plain nor the quoted name exists.
        return -1
    }

    fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
        val index = findColumnIndex(c, name)
        if (index >= 0) {
            return index
        }

        val columnNames: String
        try {
            // The column names are collected only for the error message; if collecting them fails,
            // the missing column is still reported, with the columns given as unknown.
            columnNames = ArrayUtils.join(c.columnNames)
        } catch (e: Exception) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
            throw IllegalArgumentException("column '$name' does not exist. Available columns: unknown")
        }
        throw IllegalArgumentException(
            "column '$name' does not exist. Available columns: $columnNames",
        )
    }
}
