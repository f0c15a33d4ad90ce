// Stand-in for androidx.navigation.fragment.FragmentNavArgsLazyKt (AndroidX navigation-fragment,
// served only from Google's repository): `by navArgs<Args>()` reads the fragment's arguments.
@file:JvmName("FragmentNavArgsLazyKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
