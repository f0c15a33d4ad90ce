// Stand-in for androidx.fragment.app's Kotlin helpers setFragmentResult / setFragmentResultListener /
// clearFragmentResult (AndroidX fragment-ktx, served only from Google's repository).
@file:JvmName("FragmentKt")
package androidx.fragment.app

import android.os.Bundle

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) =
    parentFragmentManager.setFragmentResult(requestKey, result)

fun Fragment.clearFragmentResult(requestKey: String) =
    parentFragmentManager.clearFragmentResult(requestKey)

fun Fragment.setFragmentResultListener(requestKey: String, listener: (requestKey: String, bundle: Bundle) -> Unit) {
    parentFragmentManager.setFragmentResultListener(requestKey, this, FragmentResultListener(listener))
}

fun Fragment.clearFragmentResultListener(requestKey: String) =
    parentFragmentManager.clearFragmentResultListener(requestKey)
