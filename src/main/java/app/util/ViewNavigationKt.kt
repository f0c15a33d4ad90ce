/*
 * Walks from the view up through its View parents and returns the first NavController found in the
 * nav controller tag. It throws IllegalStateException when none is set.
 */
@file:JvmName("ViewNavigationKt")

package app.util

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.R

internal fun View.findNavController(): NavController =
    generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.nav_controller_view_tag) as? NavController }
        .firstOrNull()
        ?: throw IllegalStateException("View $this does not have a NavController set")
