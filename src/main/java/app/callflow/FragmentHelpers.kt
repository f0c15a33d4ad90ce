/*
 * Small top-level helpers: lookups that turn integer codes into constant names, a routine that
 * puts a view into a shown, hidden or detached state, arithmetic combiners, string builders and
 * formatters, argument-map builders, and zero checks that throw NullPointerException. The
 * functions keep no state of their own, though those taking a StringBuilder append to the caller's
 * builder. Some only delegate: newArgumentMap to singletonMap, formatString to getFormattedString,
 * hashStep to combineHash, checkEach to requireNonZero. The FragmentHelpers object exposes a
 * subset again as static members.
 */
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
import util.StringFormatter
import java.util.Arrays

/**
 * Codes 1 to 5 map to names; any other code, including 0, yields the four-letter string "null"
 * rather than a null reference.
 */
fun dataSourceName(i: Int): String = when (i) {
    1 -> "LOCAL"
    2 -> "REMOTE"
    3 -> "DATA_DISK_CACHE"
    4 -> "RESOURCE_DISK_CACHE"
    5 -> "MEMORY_CACHE"
    else -> "null"
}

/**
 * Same scheme as dataSourceName over codes 1 to 6; for example stageName(4) is "SOURCE" and
 * stageName(7) is "null".
 */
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
 * Kind 0 detaches the view from its current parent, 1 attaches it to container if detached and
 * shows it, 2 hides it as GONE, 3 as INVISIBLE; any other kind leaves the view untouched. Logging
 * happens only when FragmentManager verbose logging (level 2) is on.
 */
fun applyVisibility(i: Int, view: View, container: ViewGroup) {
    val kind = StringFormatter.ordinal(i)
    if (kind == 0) {
        // The view is removed from its own parent, which need not be container; a view with no
        // parent is left as is.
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
        view.setVisibility(View.VISIBLE)
        return
    }
    if (kind == 2) {
        if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE")
        view.setVisibility(View.GONE)
        return
    }
    if (kind == 3) {
        if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE")
        view.setVisibility(View.INVISIBLE)
    }
}

/**
 * Shifts f by -f2, scales by f3, then offsets by f4; for example (5, 1, 2, 3) gives (5 - 1) * 2 +
 * 3 = 11.
 */
fun mapRange(f: Float, f2: Float, f3: Float, f4: Float): Float = (f - f2) * f3 + f4

/**
 * Sums what StringFormatter.ordinal returns for i with i2 and i3; Int addition wraps on overflow.
 */
fun combineHash3(i: Int, i2: Int, i3: Int): Int = StringFormatter.ordinal(i) + i2 + i3

fun combineHash4(i: Int, i2: Int, i3: Int, i4: Int): Int = StringFormatter.ordinal(i) + i2 + i3 + i4

/**
 * Adds i to the string's hashCode, then multiplies by i2, wrapping on overflow.
 */
fun hashWithString(i: Int, i2: Int, str: String): Int = (str.hashCode() + i) * i2

/**
 * Counts back from the end: i = 1 returns the last element and i = size the first; i of 0 or above
 * size throws IndexOutOfBoundsException.
 */
fun getFromEnd(i: Int, list: ArrayList<*>): Any? = list.get(list.size - i)

fun appendInt(i: Int, str: String): String = StringBuilder(str).append(i).toString()

/**
 * Appends to the caller's builder, so sb keeps the added text after the call; the return value is
 * its whole content.
 */
fun appendRecyclerState(recyclerView: RecyclerView, sb: StringBuilder): String {
    sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.adapter)
        .append(", layout:").append(recyclerView.layoutManager)
    return sb.toString()
}

/**
 * For example ("w=", 3, ", h=", 4) gives "w=3, h=4".
 */
fun concatWithInts(str: String, i: Int, str2: String, i2: Int): String = StringBuilder(str).append(i).append(str2).append(i2).toString()

fun concatFragment(str: String, fragment: Fragment, str2: String): String = StringBuilder(str).append(fragment).append(str2).toString()

fun concatBuilder(str: String, sb: StringBuilder): String = StringBuilder(str).append(sb).toString()

/**
 * Appends the flag before str, both to the caller's builder: with sb holding "x", z true and str
 * "!", the result is "xtrue!".
 */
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
 * Uses the first i elements of objArr as format arguments for string resource i2; a smaller i
 * drops trailing arguments and a larger one pads with nulls through Arrays.copyOf.
 */
fun getFormattedString(objArr: Array<Any>, i: Int, context: Context, i2: Int, str: String): String = context.getString(i2, *Arrays.copyOf(objArr, i))

fun formatString(objArr: Array<Any>, i: Int, context: Context, i2: Int, str: String): String = getFormattedString(objArr, i, context, i2, str)

fun newConcatBuilder(str: String, str2: String, str3: String): StringBuilder = StringBuilder(str).append(str2).append(str3)

/**
 * Returns a mutable HashMap, so callers may keep adding entries.
 */
fun singletonMap(key: String, value: Any?): HashMap<String, Any?> = HashMap<String, Any?>().apply { put(key, value) }

/** A new argument map holding one entry; callers add the rest of a dialog's arguments to it. */
fun newArgumentMap(key: String, value: Any?): HashMap<String, Any?> = singletonMap(key, value)

fun toSingle(component: AppComponent, id: Int): ProviderSupplier = ScopedProvider.scoped(ProviderFactory(component, id))

/**
 * Zero counts as a missing value and throws a NullPointerException without a message; any non-zero
 * value passes.
 */
fun requireNonZero(i: Int) {
    if (i == 0) {
        val e = NullPointerException()
        throw e
    }
}

/**
 * Checks in argument order and stops at the first zero, so arguments after it are not checked.
 */
fun checkEach(i: Int, i2: Int, i3: Int, i4: Int, i5: Int) {
    requireNonZero(i)
    requireNonZero(i2)
    requireNonZero(i3)
    requireNonZero(i4)
    requireNonZero(i5)
}

fun requireNonZeroWithMessage(i: Int, str: String?) {
    if (i == 0) {
        val e = NullPointerException(str)
        throw e
    }
}

/**
 * i is the Log priority handed to Log.println; the three strings are joined with no separator.
 */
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
 * For example (1, 2, 31, 4) gives (1 + 2) * 31 + 4 = 97; overflow wraps.
 */
fun combineHash(i: Int, i2: Int, i3: Int, i4: Int): Int = (i + i2) * i3 + i4

fun hashStep(i: Int, i2: Int, i3: Int, i4: Int): Int = combineHash(i, i2, i3, i4)

/**
 * Unlike the other name lookups, a code outside 1 to 9 throws NullPointerException instead of
 * returning "null".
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

/**
 * The helpers above under one name, for callers that reach them as FragmentHelpers.x, from Java
 * (static) and from Kotlin alike.
 */
object FragmentHelpers {
    @JvmStatic
    fun toSingle(component: AppComponent, id: Int): ProviderSupplier = app.callflow.toSingle(component, id)

    @JvmStatic
    fun combineHash(i: Int, i2: Int, i3: Int, i4: Int): Int = app.callflow.combineHash(i, i2, i3, i4)

    @JvmStatic
    fun hashStep(i: Int, i2: Int, i3: Int, i4: Int): Int = app.callflow.hashStep(i, i2, i3, i4)

    @JvmStatic
    fun hashWithString(i: Int, i2: Int, str: String): Int = app.callflow.hashWithString(i, i2, str)

    @JvmStatic
    fun appendInt(i: Int, str: String): String = app.callflow.appendInt(i, str)

    @JvmStatic
    fun concatWithInts(str: String, i: Int, str2: String, i2: Int): String = app.callflow.concatWithInts(str, i, str2, i2)

    @JvmStatic
    fun appendFlagged(str: String, sb: StringBuilder, z: Boolean): String = app.callflow.appendFlagged(str, sb, z)

    @JvmStatic
    fun singletonMap(key: String, value: Any?): HashMap<String, Any?> = app.callflow.singletonMap(key, value)

    @JvmStatic
    fun newArgumentMap(key: String, value: Any?): HashMap<String, Any?> = app.callflow.newArgumentMap(key, value)

    @JvmStatic
    fun formatString(objArr: Array<Any>, i: Int, context: Context, i2: Int, str: String): String =
        app.callflow.formatString(objArr, i, context, i2, str)
}
