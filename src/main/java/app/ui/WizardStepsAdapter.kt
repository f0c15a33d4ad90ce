/*
 * Supplies the wizard's two fixed pages to a RecyclerView. Each position is its own view type, so
 * all wiring happens once in onCreateViewHolder, and binding has nothing to do. On page 0, the
 * bracketed part of the description becomes a link that runs action 0, the license page; the
 * button runs action 1, which accepts the license. On page 1, the description becomes an HTML link
 * and the button runs action 2, the network step. Any child view missing from a layout throws a
 * NullPointerException that names its resource.
 */
package app.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.R
import com.telvafen.syronor.wizard.WizardFragment
import android.text.Html
import app.tasks.ClickHandler
import app.dispatch4.ErrorDialogs
import app.shared.ViewBindingUtils

/**
 * Adapter for the two wizard pages:
 * - Page 0: license agreement with a link to the full license
 * - Page 1: get started page
 */
class WizardStepsAdapter(
    val fragment: WizardFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is fixed at 2, and getItemViewType returns the position, so only types 0 and 1
     * reach onCreateViewHolder.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.wizard_step_1, parent, false)
                // Each required child is looked up at once, so a layout missing one fails when the
                // holder is created, with the missing id's resource name in the message.
                val goButton = ViewBindingUtils.findChildViewById<Button>(view, R.id.button_permissions) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.button_permissions)}")
                val container = ViewBindingUtils.findChildViewById<ImageView>(view, R.id.permissions_step_step_icon) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.permissions_step_step_icon)}")
                val descriptionView = ViewBindingUtils.findChildViewById<TextView>(view, R.id.permissions_step_header_description) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.permissions_step_header_description)}")
                val tvLicense = ViewBindingUtils.findChildViewById<TextView>(view, R.id.license_text) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.license_text)}")

                // Action 0 opens the license page; action 1 stores the license acceptance.
                val gotoWizardStep1 = WizardFragmentAction(0, fragment)
                val dialogConfigAction = WizardFragmentAction(1, fragment)
                val viewHolder = WizardPageViewHolder(view as ConstraintLayout)
                val textColor = ErrorDialogs.text
                // The layout's text is parsed again as HTML, so markup in its string resource is
                // shown rendered.
                tvLicense.text = Html.fromHtml(tvLicense.text.toString(), 63)
                // The part between '[' and ']' becomes a clickable link; the brackets are removed
                val description = descriptionView.text
                val startIndex = description.indexOf('[')
                // The result is the length of the bracketed text. For "Read [the license] now",
                // '[' is at 5 and ']' at 17, giving 11. After stripping, the span 5..16 covers
                // exactly "the license". The text must hold one '[' followed by one ']'.
                val endIndex = description.indexOf(']') - startIndex - 1
                val stripped = description.filter { it !in "[]" }
                val spannable = SpannableString.valueOf(stripped)
                spannable.setSpan(
                    ActionSpan(gotoWizardStep1),
                    startIndex,
                    startIndex + endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                descriptionView.text = spannable
                // Without a link movement method, clickable spans in a TextView do not receive
                // taps.
                descriptionView.movementMethod = LinkMovementMethod.getInstance()
                // The button runs the license-acceptance action through ClickHandler.
                goButton.setOnClickListener(
                    ClickHandler(4, dialogConfigAction)
                )
                return viewHolder
            }

            1 -> {
                val view = inflater.inflate(R.layout.wizard_step_0, parent, false)
                val goButton = ViewBindingUtils.findChildViewById<Button>(view, R.id.button_goto_wizard_step_1) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.button_goto_wizard_step_1)}")
                val container = ViewBindingUtils.findChildViewById<ImageView>(view, R.id.licence_icon_container) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.licence_icon_container)}")
                val descriptionView = ViewBindingUtils.findChildViewById<TextView>(view, R.id.wizard_step_description) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.wizard_step_description)}")
                val tvLicense = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_license) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_license)}")

                val gotoWizardStep1 = WizardFragmentAction(2, fragment)
                val viewHolder = WizardPageViewHolder(view as ConstraintLayout)
                val licenceIcon = view.context.getString(R.string.licence_icon_circle)
                val license = descriptionView.text.toString()
                // The original description becomes the link text, and the licence_icon_circle
                // string becomes the href. The text is inserted unescaped, so any HTML characters
                // in it are parsed as markup.
                descriptionView.text = Html.fromHtml("<a href=\"$licenceIcon\">$license</a>", 63)
                descriptionView.movementMethod = LinkMovementMethod.getInstance()
                // The button starts the network-state step, action 2.
                goButton.setOnClickListener(
                    ClickHandler(3, gotoWizardStep1)
                )
                return viewHolder
            }

            else -> {
                // Not reached while getItemCount stays at 2.
                throw IllegalArgumentException("unexpected view type")
            }
        }
    }

    /**
     * Nothing to bind, since each page's content is set when its holder is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
