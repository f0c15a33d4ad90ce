/*
 * Provides one Consumer whose behaviour is picked by caseIndex. The companion exposes a shared
 * instance for each index from 0 to 16. Each case casts the incoming value to the type it expects,
 * usually a Pair of a view holder and a value, so a mismatched value throws ClassCastException.
 * Cases 0 to 9 update menu items and header views. Cases 10 to 15 log results or check a file. The
 * remaining case drops a call.
 */
package app.desktop

import android.view.MenuItem
import app.call2.CallConnection
import app.call2.SessionSource
import app.dispatch4.FileInfo
import app.util.visibleOrGone
import com.telvafen.widget.UserImageData
import java.util.Optional
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class UiStateConsumer(val caseIndex: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (caseIndex) {
            0 -> {
                // Three flags drive three separate items: fwProfile controls firstActionItem,
                // silentMode controls firstItem and queue controls secondItem.
                val (c, vis) = value as Pair<ForwardingMenuItems, ActionItemsVisibility>
                c.firstActionItem.isVisible = vis.fwProfile
                c.firstItem.isVisible = vis.silentMode
                c.secondItem.isVisible = vis.queue
            }
            1 -> {
                val (c, visible) = value as Pair<NavigationHeaderViews, Boolean>
                c.helpItem.isVisible = visible
            }
            2 -> {
                // The Int is used as a title resource ID through MenuItem.setTitle(int). An empty
                // Optional hides the item instead.
                val (c, userTitleOpt) = value as Pair<NavigationHeaderViews, Optional<Int>>
                if (userTitleOpt.isPresent) {
                    c.logoutItem.isVisible = true
                    c.logoutItem.setTitle(userTitleOpt.get())
                } else {
                    c.logoutItem.isVisible = false
                }
            }
            3 -> {
                val (header, text) = value as Pair<NavigationHeaderViews, String>
                header.nameView.text = text
                // The visibility comes from whether the text is empty, so an empty string and a
                // name such as "Ann" get different states.
                header.nameView.setVisibility(visibleOrGone(text.isNotEmpty()))
            }
            4 -> {
                val (header, text) = value as Pair<NavigationHeaderViews, String>
                // Unlike cases 3 and 6, cases 4 and 5 set text only and leave visibility
                // unchanged.
                header.emailView.text = text
            }
            5 -> {
                val (header, text) = value as Pair<NavigationHeaderViews, String>
                header.statusView.text = text
            }
            6 -> {
                val (header, text) = value as Pair<NavigationHeaderViews, String>
                header.extraView.text = text
                header.extraView.setVisibility(visibleOrGone(text.isNotEmpty()))
            }
            7 -> {
                val (header, data) = value as Pair<NavigationHeaderViews, UserImageData>
                header.userImage.setData(data, false)
            }
            8 -> {
                val (header, topUp) = value as Pair<NavigationHeaderViews, Boolean>
                // Picks one of two drawable resource IDs depending on topUp.
                header.iconItem.setIcon(if (topUp) 2131231182 else 2131231181)
            }
            9 -> {
                val (item, radioChecked) = value as Pair<MenuItem, Boolean>
                item.isVisible = radioChecked
            }
            10 -> {
                val e = value as Throwable
                AppLog.e(LicenseService.logTag) { formatErrorMessage(e, "checkUpgrade failed", false) }
            }
            11 -> {
                val accepted = value as Boolean
                AppLog.d(LicenseService.logTag) { "licence accepted=$accepted" }
            }
            12 -> {
                val e = value as Throwable
                AppLog.d(Provisioning.tag) { "getHttpContent - ${e.message}" }
            }
            13 -> {
                val info = value as FileInfo
                // Size is compared as a Long.
                val size = info.size
                val name = info.name
                // Only files of 1..5120 bytes with the .3cxconfig extension are accepted
                if (1L <= size && size < 5121L) {
                    // Returning here accepts the file. The name suffix or the file type's
                    // extension can each satisfy the check on its own.
                    if (name.length == 0 || name.endsWith(".3cxconfig") || info.type.extension == "3cxconfig") {
                        return
                    }
                    AppLog.w(Provisioning.tag) { "Wrong file extension: `$name`" }
                } else {
                    AppLog.w(Provisioning.tag) { "Wrong file size: `$name`, $size bytes" }
                }
                // Both warning paths fall through to this throw, so a rejected file reaches the
                // caller as an exception carrying its name.
                throw Exception("file `$name` is invalid")
            }
            14 -> {
                val e = value as Throwable
                AppLog.e(Ringer.tag) { formatErrorMessage(e, "startRingingImpl failed", false) }
            }
            15 -> {
                val e = value as Throwable
                AppLog.e(Ringer.tag) { formatErrorMessage(e, "stopRingingImpl failed", false) }
            }
            else -> {
                // Reached for case 16 and any caseIndex above 15. The value must be a
                // CallConnection for the drop to happen.
                val callSource = value as SessionSource
                (callSource as CallConnection).drop()
            }
        }
    }

    /**
     * Every field is a single shared instance. A caller reuses it instead of constructing a
     * UiStateConsumer with a raw index.
     */
    companion object {
        val bindVisibility = UiStateConsumer(0)
        val setCheckVisibility = UiStateConsumer(1)
        val bindOptionalTitle = UiStateConsumer(2)
        val setTextWithVisibility = UiStateConsumer(3)
        val setDescriptionText = UiStateConsumer(4)
        val setLabelText = UiStateConsumer(5)
        val setActionText = UiStateConsumer(6)
        val setThumbnailImage = UiStateConsumer(7)
        val setMenuIconState = UiStateConsumer(8)
        val setMenuItemVisible = UiStateConsumer(9)
        val logUpgradeFailure = UiStateConsumer(10)
        val logLicenceAccepted = UiStateConsumer(11)
        val logHttpContentError = UiStateConsumer(12)
        val rejectInvalidFile = UiStateConsumer(13)
        val logStartRingingFailure = UiStateConsumer(14)
        val logStopRingingFailure = UiStateConsumer(15)
        val handleCallDrop = UiStateConsumer(16)
    }
}
