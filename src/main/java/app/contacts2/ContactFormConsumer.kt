/*
 * Reacts to events on the add-contact form according to its kind. Kind 0 clears the pending crop
 * request, kind 1 shows or hides the extra fields, and any other kind logs and shows a crop
 * failure. Used as a Function, it runs the same accept step and then wraps its input in a Single
 * for chains that expect one.
 */
package app.contacts2

import android.view.View

import com.telvafen.syronor.contacts.AddContactFragment

import java.util.Optional

import app.shared.formatErrorMessage
import app.ui.showError
import app.desktop.LogLevel as Level
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ContactFormConsumer(val fragment: AddContactFragment, val kind: Int) : Consumer<Any>, Function<Any, Any> {
    /**
     * As a mapper of the crop failure relay: the pending failure is taken (the relay is cleared as
     * in kind 0) and handed on to be shown.
     */
    override fun apply(t: Any): Any {
        accept(t)
        return Single.just(t)
    }

    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                fragment.cropRequest.onNext(Optional.empty())
            }
            1 -> {
                val isExpanded = t as Boolean
                // Example: when collapsed with no preset number, the "more" label shows; when
                // expanded, or when any preset number is set, it is hidden. binding must be
                // non-null here, or !! throws.
                fragment.binding!!.lblMore.visibility = if (isExpanded || fragment.presetNumber.isNotEmpty()) View.GONE else View.VISIBLE
                fragment.binding!!.txtMobile2.visibility = if (isExpanded) View.VISIBLE else View.GONE
                fragment.binding!!.txtHome.visibility = if (isExpanded) View.VISIBLE else View.GONE
                fragment.binding!!.txtBusiness.visibility = if (isExpanded) View.VISIBLE else View.GONE
                fragment.binding!!.txtBusiness2.visibility = if (isExpanded) View.VISIBLE else View.GONE
                fragment.binding!!.txtOther.visibility = if (isExpanded) View.VISIBLE else View.GONE
                fragment.binding!!.txtBusinessFax.visibility = if (isExpanded) View.VISIBLE else View.GONE
                // Title and department show only when no preset number was given, whatever the
                // expanded state.
                fragment.binding!!.txtTitle.visibility = if (fragment.presetNumber.isEmpty()) View.VISIBLE else View.GONE
                fragment.binding!!.txtDepartment.visibility = if (fragment.presetNumber.isEmpty()) View.VISIBLE else View.GONE
            }

            else -> {
                val ex = t as Throwable
                val log = fragment.log
                var level = Level.Error
                // The formatted message is built only when Error is enabled, but the error is
                // shown either way.
                if (log.level <= level) {
                    val s = formatErrorMessage(ex, "crop picture failed", false)
                    log.sink.write(level, fragment.logTag, s)
                }
                fragment.showError(ex, false)
            }

        }
    }

}
