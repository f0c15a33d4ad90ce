// Stand-in for androidx.navigation.fragment.FragmentKt (AndroidX navigation-fragment, served only from
// Google's repository): Fragment.findNavController().
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
