package app.desktop2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.dialog.BaseLoggingFragment
import telecom.CompositeCallback
import app.shared.ViewFinder as ViewLookup

class LicenseFragment : BaseLoggingFragment() {

    private var binding: CompositeCallback? = null

    private val viewModel: LicenseViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = layoutInflater.inflate(2131558482, null, false)
        val textView = ViewLookup.findChildViewById(view, 2131363030) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363030)
            )
        binding = CompositeCallback(view as ScrollView, 12, textView)
        val lib = viewModel.selectedLibrary
        // With no selection the list is empty, and the text is only the prefix and postfix
        // newlines.
        val foo = lib?.items ?: listOf()
        // Entries are separated by a blank line; two entries give a newline, the first line, two
        // newlines, the second line, then a newline.
        val text =
            foo.joinToString(separator = "\n\n", prefix = "\n", postfix = "\n") { item ->
                "Copyright (c) ${item.copyrightYears}, ${item.copyrightOwner}"
            }
        (binding!!.payload as TextView).text = text

        return binding!!.root as ScrollView
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
