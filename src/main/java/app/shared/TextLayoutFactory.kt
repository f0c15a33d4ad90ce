/*
 * Inflates a text layout whose TextView shows spanned text with tappable links, and builds a Maybe
 * that settles on whichever of two sources signals first.
 */
package app.shared

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import app.shared.ViewFinder.findChildView

fun inflateTextLayout(context: Context, text: Spanned): LinearLayout {
    val view = LayoutInflater.from(context).inflate(R.layout.text_view, null, false)
    val textView = findChildView(view, R.id.text_view) as TextView?
    if (textView == null) {
        val resourceName = view.resources.getResourceName(R.id.text_view)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    // Assumes the inflated root is a LinearLayout; any other root throws ClassCastException.
    val layout = view as LinearLayout
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
    return layout
}

fun mergeWithProfileRegistry(source: Single<*>, profileRegistry: ProfileRegistry): Maybe<*> {
    // Mirrors whichever Maybe signals first: the source's value, or an empty completion once
    // observeProfiles emits, since ignoreElement drops the profile itself.
    return Maybe.ambArray(
        source.toMaybe(),
        profileRegistry.observeProfiles().firstElement().ignoreElement().toMaybe()
    )
}
