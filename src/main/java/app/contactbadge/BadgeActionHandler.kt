/*
 * Carries out one badge-screen action per value it consumes, with the branch fixed by actionId at
 * construction. Branches navigate with the contact as argument, clear the dialer text, dial,
 * transfer, place a call, open an image dialog or call BatteryOptimizationHelper.open. Each branch
 * casts t to the type its stream must emit, so a value of another type throws ClassCastException.
 */
package app.contactbadge

import app.contactbadge.ActionToAddContactArgs as CallBadgeInfo2
import app.desktop.DesktopFragmentHelper
import app.desktop.LogLevel
import app.dispatch4.BatteryOptimizationHelper
import app.dispatch4.ErrorDialogs
import app.shared.configureImageDialog
import app.tasks.KeypadMode
import app.tasks.CommitActionParams
import androidx.navigation.fragment.findNavController
import com.telvafen.syronor.contacts.badge.ContactBadgeFragment
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.functions.Consumer

class BadgeActionHandler(
    val fragment: ContactBadgeFragment,
    val actionId: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (actionId) {
            0 -> {
                // Only the second element of the pair is used; the first may be of any type.
                val (_, badgeItem) = t as Pair<*, ContactItemState>
                val contact = badgeItem.contact
                val navController = fragment.findNavController()
                val info = CallBadgeInfo2()
                info.values["contact"] = contact
                ErrorDialogs.navigate(navController, info, null)
            }
            1 -> {
                t as KeypadMode
                val logger = fragment.logger
                // The Verbose line is written only when the logger's minimum level admits it.
                if (logger.minLevel <= LogLevel.Verbose) {
                    logger.writer.write(LogLevel.Verbose, fragment.logTag, "action committed, switching to Dialer")
                }
                DesktopFragmentHelper.clearText(fragment.requireDesktop())
            }
            2 -> {
                val address = t as String
                fragment.requireDesktop().dial(address)
            }
            3 -> {
                val (number, badgeItem) = t as Pair<String, ContactItemState>
                // The transfer goes through the keypad view model with the dialed number and the
                // contact's display name.
                fragment.keypadVm.onTransferAction(
                    CommitActionParams(
                        number,
                        badgeItem.displayName,
                        false
                    )
                )
            }
            4 -> {
                val (number, badgeItem) = t as Pair<String?, ContactItemState>
                // A null number passes the cast but makes number!! throw NullPointerException
                // before any call is placed.
                fragment.requireDesktop().placeCall(number!!, badgeItem.displayName, true)
            }
            5 -> {
                // Taking Number accepts any boxed numeric type; toInt truncates a Long or Double
                // to an Int.
                val (avatarService, badgeItem) = t as Pair<Number, ContactItemState>
                fragment.findNavController().configureImageDialog(
                    avatarService.toInt(),
                    badgeItem.displayName,
                    UserImageData.`EmptyCircle`
                )
            }
            else -> {
                // The cast to String? lets null through, and value!! then throws
                // NullPointerException.
                val value = t as String?
                BatteryOptimizationHelper.open(
                    fragment.presenter.context,
                    value!!
                )
            }
        }
    }
}
