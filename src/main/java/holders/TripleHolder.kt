package holders

import android.view.View

/**
 * Three values kept together, [kind] telling what they are. Kind 18 is an audio route row's views
 * (DialerAdapter): first the row's root layout, second its name label, third its progress
 * indicator.
 */
class TripleHolder(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) {

    /** The row's root view (kind 18). */
    val view: View get() = first as View
}
