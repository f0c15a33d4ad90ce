package app.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment

/**
 * Fragment results a screen listens for, by kind (11: the contact badge hears that the add-contact
 * form changed its contact; it passes the change on to its own opener and closes, so the opener
 * shows the contact afresh).
 */
class ContactChangedResultListener(private val kind: Int, private val target: Any) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = target as ContactBadgeFragment
        if (result.getBoolean("changed")) {
            fragment.setFragmentResult("ContactBadge_ContactChanged", bundleOf("changed" to true))
            fragment.findNavController().popBackStack()
        }
    }
}
