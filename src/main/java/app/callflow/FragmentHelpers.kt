@file:JvmName("FragmentHelpers")

package app.callflow

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.desktop.AppComponent
import app.desktop.ProviderFactory
import app.di.ProviderSupplier
import app.di.ScopedProvider
import app.util.IntEnums
import java.util.Arrays
import kotlin.jvm.internal.Intrinsics

/**
 * Unknown codes map to the text "null" rather than throwing.
 */
fun dataSourceName(i: Int): String = when (i) {
    1 -> "LOCAL"
    2 -> "REMOTE"
    3 -> "DATA_DISK_CACHE"
    4 -> "RESOURCE_DISK_CACHE"
    5 -> "MEMORY_CACHE"
    else -> "null"
}

fun stageName(i: Int): String = when (i) {
    1 -> "INITIALIZE"
    2 -> "RESOURCE_CACHE"
    3 -> "DATA_CACHE"
    4 -> "SOURCE"
    5 -> "ENCODE"
    6 -> "FINISHED"
    else -> "null"
}

/**
 * Applies a fragment view state: 0 removes the view from its parent, 1 makes it visible, 2 sets
 * GONE, 3 sets INVISIBLE; any other ordinal does nothing.
 */
fun applyVisibility(i: Int, view: View, container: ViewGroup) {
    val kind = IntEnums.ordinal(i)
    if (kind == 0) {
        // A view with no parent is already detached, so removal is skipped.
        val group = view.getParent() as? ViewGroup
        if (group != null) {
            if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + group)
            group.removeView(view)
        }
        return
    }
    if (kind == 1) {
        if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE")
        (view.getParent() as? ViewGroup).let {
            it ?: run {
                if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + container)
                container.addView(view)
            }
        }
        // Visibility 0 is View.VISIBLE, 8 is GONE and 4 is INVISIBLE.
        view.setVisibility(0)
        return
    }
    if (kind == 2) {
        if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE")
        view.setVisibility(8)
        return
    }
    if (kind == 3) {
        if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE")
        view.setVisibility(4)
    }
}

/**
 * Shifts by f2, scales by f3, then offsets by f4; for example (5 - 1) * 2 + 3 = 11.
 */
fun mapRange(f: Float, f2: Float, f3: Float, f4: Float): Float = (f - f2) * f3 + f4

fun combineHash3(i: Int, i2: Int, i3: Int): Int = com.google.android.gms.internal.mlkit_vision_barcode_bundled.x_2.a(i) + i2 + i3

fun combineHash4(i: Int, i2: Int, i3: Int, i4: Int): Int = com.google.android.gms.internal.mlkit_vision_barcode_bundled.x_2.a(i) + i2 + i3 + i4

fun hashWithString(i: Int, i2: Int, str: String): Int = (str.hashCode() + i) * i2

/**
 * Index is counted from the end, so i = 1 returns the last element; i = 0 or i above the size
 * throws.
 */
fun getFromEnd(i: Int, list: ArrayList<*>): Any? = list.get(list.size - i)

fun appendInt(i: Int, str: String): String = StringBuilder(str).append(i).toString()

fun appendRecyclerState(recyclerView: RecyclerView, sb: StringBuilder): String {
    sb.append(recyclerView.C())
    return sb.toString()
}

fun concatWithInts(str: String, i: Int, str2: String, i2: Int): String = StringBuilder(str).append(i).append(str2).append(i2).toString()

fun concatFragment(str: String, fragment: Fragment, str2: String): String = StringBuilder(str).append(fragment).append(str2).toString()

fun concatBuilder(str: String, sb: StringBuilder): String = StringBuilder(str).append(sb).toString()

fun appendFlagged(str: String, sb: StringBuilder, z: Boolean): String {
    sb.append(z)
    sb.append(str)
    return sb.toString()
}

fun appendLong(sb: StringBuilder, j: Long, str: String): String {
    sb.append(j).append(str)
    return sb.toString()
}

/**
 * Only the first i elements of objArr are passed as format arguments; str is ignored.
 */
fun getFormattedString(objArr: Array<Any>, i: Int, context: Context, i2: Int, str: String): String = context.getString(i2, *Arrays.copyOf(objArr, i))

fun newConcatBuilder(str: String, str2: String, str3: String): StringBuilder = StringBuilder(str).append(str2).append(str3)

fun singletonMap(key: String, value: String): HashMap<String, String> = HashMap<String, String>().apply { put(key, value) }

fun toSingle(component: AppComponent, id: Int): ProviderSupplier = ScopedProvider.scoped(ProviderFactory(component, id))

/**
 * Treats zero as null and throws NullPointerException.
 */
fun requireNonZero(i: Int) {
    if (i == 0) {
        val e = NullPointerException()
        Intrinsics.i(e, Intrinsics::class.java.name)
        throw e
    }
}

fun checkEach(i: Int, i2: Int, i3: Int, i4: Int, i5: Int) {
    l1.w.C(i)
    l1.w.C(i2)
    l1.w.C(i3)
    l1.w.C(i4)
    l1.w.C(i5)
}

fun requireNonZeroWithMessage(i: Int, str: String?) {
    if (i == 0) {
        val e = NullPointerException(Intrinsics.h(str))
        Intrinsics.i(e, Intrinsics::class.java.name)
        throw e
    }
}

fun logConcatenated(str: String, str2: String, str3: String, i: Int, tag: String) {
    Log.println(i, tag, StringBuilder(str).append(str2).append(str3).toString())
}

fun appendAll(sb: StringBuilder, str: String, str2: String, str3: String, str4: String) {
    sb.append(str)
    sb.append(str2)
    sb.append(str3)
    sb.append(str4)
}

/**
 * For example (1 + 2) * 31 + 4 = 97.
 */
fun combineHash(i: Int, i2: Int, i3: Int, i4: Int): Int = (i + i2) * i3 + i4

/**
 * Unlike the other name lookups, an unknown code throws instead of returning "null".
 */
fun alignmentName(i: Int): String = when (i) {
    1 -> "NONE"
    2 -> "LEFT"
    3 -> "TOP"
    4 -> "RIGHT"
    5 -> "BOTTOM"
    6 -> "BASELINE"
    7 -> "CENTER"
    8 -> "CENTER_X"
    9 -> "CENTER_Y"
    else -> throw NullPointerException()
}

fun operationName(i: Int): String = when (i) {
    1 -> "NONE"
    2 -> "ADDING"
    3 -> "REMOVING"
    else -> "null"
}

fun visibilityName(i: Int): String = when (i) {
    1 -> "REMOVED"
    2 -> "VISIBLE"
    3 -> "GONE"
    4 -> "INVISIBLE"
    else -> "null"
}
