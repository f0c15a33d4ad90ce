/*
 * Finds the FragmentActivity behind a context and attaches lifecycle observers to the current
 * navigation destination, or to the whole process when the activity has no navigation host
 * fragment. addLifecycleObserver relies on findFragmentActivity to unwrap the context first, and
 * both the extension and the plain form end in the same call.
 */
@file:JvmName("FragmentLifecyclesKt")

package app.shared

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.telvafen.syronor.R

fun Context?.findFragmentActivity(): FragmentActivity? {
    var context: Context? = this@findFragmentActivity
    // Peels ContextWrapper layers through baseContext until a FragmentActivity turns up; a null
    // receiver or a base that is no wrapper ends the loop with null.
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }

    return null
}

fun Context.addLifecycleObserver(observer: LifecycleObserver) {
    // Throws when the context is not backed by a FragmentActivity.
    val activity = findFragmentActivity()!!
    val fm = activity.supportFragmentManager
    val navFragment: Fragment? = fm.findFragmentById(R.id.nav_host_fragment)
    if (navFragment != null) {
        // primaryNavigationFragment must be set or this throws; the observer then follows the
        // visible destination's lifecycle, not the host's.
        val currentFragment = navFragment.childFragmentManager.primaryNavigationFragment!!
        currentFragment.lifecycle.addObserver(observer)
    } else {
        // No navigation host, so fall back to the process lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }
}

/** The views' form of [Context.addLifecycleObserver]: `addLifecycleObserver(context, this)`. */
@JvmName("addLifecycleObserverOf")
fun addLifecycleObserver(context: Context, observer: LifecycleObserver) = context.addLifecycleObserver(observer)
