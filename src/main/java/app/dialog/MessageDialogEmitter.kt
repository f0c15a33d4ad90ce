/*
 * Shows a Material dialog when a Completable is subscribed; its content is an inflated scrolling
 * layout with a title, selectable body text, an optional button and an optional selectable
 * secondary text. All four text views are looked up by id, and a missing one throws
 * NullPointerException naming the resource before any dialog is built. Dismissing the dialog
 * reaches the emitter through a DialogDismissListener. The dialog is also wrapped and registered
 * as the emitter's cancellable before it is shown.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import app.dispatch3.DispatchHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.CompletableEmitter
import app.shared.ViewFinder

class MessageDialogEmitter(
    val host: DispatchHolder,
    val titleText: Int,
    val text: String,
    val buttonText: Int,
    val secondaryText: String,
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val body = this.text

        val secondary = this.secondaryText

        val context = host.primary as Context

        // Inflated without a parent, and the root must itself be a ScrollView for the cast below.
        val view = LayoutInflater.from(context).inflate(2131558489, null, false)
        val bodyView = ViewFinder.findChildViewById<TextView>(view, 2131363080)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363080))
        val titleView = ViewFinder.findChildViewById<TextView>(view, 2131363081)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363081))
        val secondaryView = ViewFinder.findChildViewById<TextView>(view, 2131363091)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363091))
        val buttonView = ViewFinder.findChildViewById<TextView>(view, 2131363092)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363092))

        // A root that is not a ScrollView throws ClassCastException here, after all four lookups
        // have passed.
        val scrollView = view as ScrollView

        titleView.setText(this.titleText)

        bodyView.text = body

        bodyView.setTextIsSelectable(true)

        val buttonRes = this.buttonText

        // A buttonText of 0 hides the button view; any other value is set as its text resource and
        // shows it.
        if (buttonRes != 0) {
            buttonView.setText(buttonRes)
            buttonView.setVisibility(View.VISIBLE)
        }
        else
            buttonView.setVisibility(View.GONE)

        // An empty secondaryText hides its view; otherwise the text is shown and made selectable,
        // like the body.
        if (secondary.length <= 0) {
            secondaryView.setVisibility(View.GONE)
        }
        else {
            secondaryView.text = secondary

            secondaryView.setTextIsSelectable(true)

            secondaryView.setVisibility(View.VISIBLE)
        }

        val builder = MaterialAlertDialogBuilder(context)
            .setView(scrollView)
            .setPositiveButton(2132018124, DialogClickListener3(1))

        builder.setOnDismissListener(DialogDismissListener(emitter as Any, 1))

        // Unlike HtmlDialogEmitter, cancelling with back or an outside touch is always allowed
        // here.
        builder.setCancelable(true)

        val dialog = builder.create()

        emitter.onCancel(DialogWrapper(dialog, 1))

        dialog.show()
    }
}
