// Stand-in for androidx.fragment.app.FragmentManager (AndroidX, not served here) under the short
// name the code gives it.
package androidx.fragment.app

typealias M_2 = FragmentManager
