/*
 * A single RxJava Consumer whose caseIndex selects how each emitted value changes a
 * DesktopFragmented. Branches log the permission migration outcome, update chat, unread and
 * pending badges, show error and acknowledgement dialogs, lock the drawer and show or hide tabs,
 * set window flags for keeping the screen on and showing over the lock screen, and navigate. The
 * consumer holds only the fragment and the index; all state is read from and written to the
 * fragment and its binding. Most branches dereference binding with !!, so accept must only be
 * called while the binding is set.
 */
package app.desktop

import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import app.dialog.args.OneButtonDialogFragmentArgs as OneButtonArgumentsBuilder
import app.dialogs.ButtonData
import app.dialog.ButtonType
import app.dispatch4.ErrorDialogs
import app.callflow.FragmentHelpers
import app.session.ConnectedState
import app.session.MyPhoneError
import app.navigation.SwitchToScheduleAction
import app.call.RequestFailedEvent
import app.shared.formatErrorMessage
import com.telvafen.myphone.proto.ResponseSystemParameters
import com.telvafen.qr.QrScannerActivity
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.util.ui.OneButtonDialogFragment
import com.telvafen.util.LocalizedException
import com.telvafen.vce.BizInterface
import com.telvafen.widget.CustomLinearLayout
import java.util.Optional
import io.reactivex.rxjava3.functions.Consumer

/**
 * caseIndex is fixed at construction and picks the branch for every accepted value. A value of the
 * wrong type for its case throws ClassCastException at the cast.
 */
class DesktopResultConsumer(val fragment: DesktopFragmented, val caseIndex: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        // z starts at true, and only case 18 can change it.
        var z = true
        when (caseIndex) {
            0 -> {
                if (!(result as Boolean)) {
                    val logger = fragment.logger
                    val currentLevel = logger.level
                    val logLevel = LogLevel.Error
                    // Every log call here is gated: it is emitted only when the logger's level
                    // compares at or below the message's level.
                    if (currentLevel.compareTo(logLevel) <= 0) {
                        logger.sink.log(logLevel, fragment.logTag, "migratePermissions - user declined the request")
                    }
                } else {
                    val logger2 = fragment.logger
                    val logLevel2 = LogLevel.Debug
                    if (logger2.level.compareTo(logLevel2) <= 0) {
                        logger2.sink.log(logLevel2, fragment.logTag, "migratePermissions - success")
                    }
                }
            }
            1 -> {
                // The throwable and a fixed prefix are formatted into one message; nothing beyond
                // logging reacts to the failure.
                val e = result as Throwable
                val logger3 = fragment.logger
                val logLevel3 = LogLevel.Error
                if (logger3.level.compareTo(logLevel3) <= 0) {
                    logger3.sink.log(logLevel3, fragment.logTag, formatErrorMessage(e, "migratePermissions - What a Terrible Failure!", false))
                }
            }
            2 -> {
                val logger4 = fragment.logger
                val logLevel4 = LogLevel.Debug
                if (logger4.level.compareTo(logLevel4) <= 0) {
                    logger4.sink.log(logLevel4, fragment.logTag, "Switching to Dialer (by event from ScheduledDestinationManager)")
                }
                // The emitted value is ignored; only the arrival of the event matters.
                DesktopFragmentHelper.clearText(fragment)
            }
            3 -> {
                // The scanner opens only on true; false does nothing.
                if (result as Boolean) {
                    fragment.startActivity(Intent(fragment.applicationContext, QrScannerActivity::class.java))
                }
            }
            4 -> {
                val count = (result as Number).toInt()
                // A count of zero or less hides the badge. Unlike cases 11 and 12, the old text is
                // left in place: 3 shows "3", then 0 only sets GONE.
                if (count > 0) {
                    (fragment.binding!!.chatBadge as TextView).visibility = View.VISIBLE
                    (fragment.binding!!.chatBadge as TextView).text = count.toString()
                } else {
                    (fragment.binding!!.chatBadge as TextView).visibility = View.GONE
                }
            }
            5 -> {
                val failedEvent = result as RequestFailedEvent
                // A 404 gets its own message whatever the text. Otherwise a non-blank text is
                // shown verbatim, and a null or blank one falls back to a generic resource.
                if (failedEvent.code == 404) {
                    ErrorDialogs.showErrorRes(fragment, 2132018457)
                } else {
                    val errorText = failedEvent.text
                    if (errorText == null || errorText.isBlank()) {
                        ErrorDialogs.showErrorRes(fragment, 2132018505)
                    } else {
                        ErrorDialogs.showErrorText(fragment, errorText)
                    }
                }
            }
            6 -> {
                // first must be an ImageView and second a drawable resource id; the icon is built
                // with the fragment as the Context.
                val pair = result as Pair<*, *>
                (pair.first as ImageView).setImageIcon(Icon.createWithResource(fragment, (pair.second as Number).toInt()))
            }
            7 -> {
                val triple = result as Triple<*, *, *>
                val imageView = triple.first as ImageView
                val imageView2 = triple.second as AppCompatImageView
                // Both views get the same resource id, so they always show one icon.
                val intValue = (triple.third as Number).toInt()
                imageView.setImageIcon(Icon.createWithResource(fragment, intValue))
                imageView2.setImageIcon(Icon.createWithResource(fragment, intValue))
            }
            8 -> {
                // Only a failed Result is acted on; a success is ignored.
                val exceptionOrNull = (result as Result<*>).exceptionOrNull()
                if (exceptionOrNull != null) {
                    ErrorDialogs.showFailure(fragment, exceptionOrNull)
                }
            }
            9 -> {
                val extensionInfo = fragment.myPhone.state.myInfo
                val logger5 = fragment.logger
                val logLevel5 = LogLevel.Debug
                if (logger5.level.compareTo(logLevel5) <= 0) {
                    logger5.sink.log(logLevel5, fragment.logTag, "forwarding to ChangeProfileStatusFragment: myInfo = $extensionInfo, numProfiles = ${extensionInfo.myProfiles.itemsCount}")
                }
                // Navigation needs both a connected phone and at least one profile; otherwise the
                // vibrator gives feedback. Nothing happens when the checked destination is already
                // current.
                if (fragment.myPhone.connectionState is ConnectedState && extensionInfo.myProfiles.itemsCount != 0) {
                    if (!fragment.isCurrentDestination(2131362074)) {
                        DesktopFragmented.safeNavigate(fragment, fragment.navController, androidx.navigation.ActionOnlyNavDirections(2131362914))
                    }
                } else {
                    fragment.vibrator.vibrate()
                }
            }
            10 -> {
                // Without a connection the device only vibrates. When connected, the queue
                // confirmation dialog from DesktopFragmentedLambda case 1 is shown through
                // performAction.
                if (fragment.myPhone.connectionState !is ConnectedState) {
                    fragment.vibrator.vibrate()
                } else {
                    fragment.performAction(DesktopFragmentedLambda(fragment, 1))
                }
            }
            11 -> {
                val count2 = (result as Number).toInt()
                // Here the text is emptied when the count drops to zero or below: 5 shows "5" and
                // VISIBLE, then 0 gives "" and GONE.
                if (count2 > 0) {
                    (fragment.binding!!.unreadBadge as TextView).text = count2.toString()
                    (fragment.binding!!.unreadBadge as TextView).visibility = View.VISIBLE
                } else {
                    (fragment.binding!!.unreadBadge as TextView).text = ""
                    (fragment.binding!!.unreadBadge as TextView).visibility = View.GONE
                }
            }
            12 -> {
                val count3 = (result as Number).toInt()
                // Same rule as case 11, applied to the pending badge.
                if (count3 > 0) {
                    (fragment.binding!!.pendingBadge as TextView).text = count3.toString()
                    (fragment.binding!!.pendingBadge as TextView).visibility = View.VISIBLE
                } else {
                    (fragment.binding!!.pendingBadge as TextView).text = ""
                    (fragment.binding!!.pendingBadge as TextView).visibility = View.GONE
                }
            }
            13 -> {
                // The chat state comes from the current system parameters, not from result, so
                // value must be a non-null ResponseSystemParameters here. When chat is off, the
                // chat badge is also hidden, so a count set by case 4 does not stay visible.
                if ((fragment.myPhone.state.systemParameters.value as ResponseSystemParameters).chatIsEnabled) {
                    fragment.binding!!.chatButton.isEnabled = true
                    fragment.binding!!.chatsLabel.isEnabled = true
                } else {
                    fragment.binding!!.chatButton.isEnabled = false
                    fragment.binding!!.chatsLabel.isEnabled = false
                    (fragment.binding!!.chatBadge as TextView).visibility = View.GONE
                }
            }
            14 -> {
            }
            15 -> {
                val myPhoneError = result as MyPhoneError
                val fragmentManager = fragment.supportFragmentManager
                // An earlier dialog with the same tag is dismissed first, so a new error replaces
                // the old one rather than stacking on it.
                val existing = fragmentManager.findFragmentByTag("MyPhoneErrorDialogTag")
                (existing as? DialogFragment)?.dismiss()
                val oneButtonDialogFragment = OneButtonDialogFragment()
                val singletonMap = FragmentHelpers.singletonMap("requestKey", "acknowledge_error_dialog_request")
                singletonMap["title"] = 2132018612
                // The dialog is not cancelable, so it closes only through its single button.
                oneButtonDialogFragment.isCancelable = false
                val messageResId = myPhoneError.messageResId
                // A message resource id of 0 means there is none; the raw details text is then
                // passed under rawText instead.
                if (messageResId != 0) {
                    singletonMap["message"] = messageResId
                } else {
                    singletonMap["rawText"] = myPhoneError.details
                }
                oneButtonDialogFragment.setArguments(OneButtonArgumentsBuilder(singletonMap).toBundle())
                oneButtonDialogFragment.show(fragmentManager, "MyPhoneErrorDialogTag")
            }
            16 -> {
                fragment.handleText(result as String)
            }
            17 -> {
                val optional = result as Optional<*>
                // An empty Optional does nothing.
                if (optional.isPresent) {
                    fragment.profileViewModel.profileSelection.showChoices(optional.get() as Profile)
                }
            }
            18 -> {
                val pair2 = result as Pair<*, *>
                val first = pair2.first as Boolean
                val second = pair2.second as Boolean
                val backCallback = fragment.backCallback
                // The back callback stays enabled if either flag is true; only the pair (false,
                // false) turns it off.
                if (!first) {
                    if (!second) {
                        z = false
                    }
                }
                backCallback.isEnabled = z
            }
            19 -> {
                val triple2 = result as Triple<*, *, *>
                val destinationInfo = triple2.first as DestinationInfo
                val optional2 = triple2.second as Optional<*>
                val booleanValue = triple2.third as Boolean
                val destinationId = destinationInfo.destinationId
                // Lock mode 1 locks the drawer closed and 0 unlocks it. The drawer is locked when
                // the Optional holds a value, when the flag is false, or on any of four listed
                // destinations. For example, flag true, an empty Optional and another destination
                // give 0, so the drawer can open.
                val intValue2 = if (optional2.isPresent || !booleanValue || destinationId == 2131362412 || destinationId == 2131362880 || destinationId == 2131363160 || destinationId == 2131363131) 1 else 0
                (fragment.binding!!.drawerLayout as DrawerLayout).setDrawerLockMode(intValue2)
                // The launcher's buttons open screens as the drawer does, so they show where the drawer may open (a call locks it but keeps them), never on the wizard.
                fragment.findViewById<View>(com.telvafen.syronor.R.id.launcherButtons)!!.visibility = if (booleanValue && (intValue2 == 0 || optional2.isPresent) && destinationId != com.telvafen.syronor.R.id.wizardPermissionsFragment) View.VISIBLE else View.GONE
            }
            20 -> {
                result as Boolean
                // result only has to be a Boolean. The rotation is read fresh from the default
                // display on each emission and passed on.
                BizInterface.setScreenRotation(fragment.windowManager.defaultDisplay.rotation)
            }
            21 -> {
                // Only the bottom padding is replaced, by the inset height; left, top and right
                // keep their current values.
                result as BottomInsets
                (fragment.binding!!.contentRoot as CustomLinearLayout).setPadding(
                    (fragment.binding!!.contentRoot as CustomLinearLayout).paddingLeft,
                    (fragment.binding!!.contentRoot as CustomLinearLayout).paddingTop,
                    (fragment.binding!!.contentRoot as CustomLinearLayout).paddingRight,
                    result.height
                )
            }
            22 -> {
                val pair3 = result as Pair<*, *>
                val booleanValue2 = pair3.first as Boolean
                val booleanValue3 = pair3.second as Boolean
                val logger6 = fragment.logger
                val logLevel6 = LogLevel.Verbose
                if (logger6.level.compareTo(logLevel6) <= 0) {
                    logger6.sink.log(logLevel6, fragment.logTag, "showTabs need=$booleanValue2, keyboardVisible=$booleanValue3")
                }
                // The tabs show (0, VISIBLE) only when they are needed and the keyboard is hidden;
                // any other pair gives 8 (GONE).
                fragment.binding!!.tabs.visibility = if (booleanValue2 && !booleanValue3) 0 else 8
            }
            23 -> {
                // true shows the transfer tabs as 0 (VISIBLE); false hides them as 8 (GONE).
                val shouldShow = result as Boolean
                val logger7 = fragment.logger
                val logLevel7 = LogLevel.Verbose
                if (logger7.level.compareTo(logLevel7) <= 0) {
                    logger7.sink.log(logLevel7, fragment.logTag, "show Xfer tabs = $shouldShow")
                }
                (fragment.binding!!.tabsXfer as ConstraintLayout).visibility = if (shouldShow) 0 else 8
            }
            24 -> {
                val alerts = result as List<*>
                val activityState = fragment.uiCallNotifier
                // This runs only while a scheduled background move is pending and no alerts
                // remain. The flag is reset first, so the move is tried once. The task goes to the
                // back only on one of three destinations; elsewhere the flag is still cleared.
                if (activityState.isScheduledBackground && alerts.isEmpty()) {
                    activityState.setScheduledBackground(false)
                    if (fragment.isCurrentDestination(2131362173) || fragment.isCurrentDestination(2131362120) || fragment.isCurrentDestination(2131362412)) {
                        val logger8 = fragment.logger
                        val logLevel8 = LogLevel.Info
                        if (logger8.level.compareTo(logLevel8) <= 0) {
                            logger8.sink.log(logLevel8, fragment.logTag, "Moving to background mode")
                        }
                        fragment.moveTaskToBack(true)
                    }
                }
            }
            25 -> {
                val shouldKeepOn = result as Boolean
                val logger9 = fragment.logger
                val logLevel9 = LogLevel.Info
                if (logger9.level.compareTo(logLevel9) <= 0) {
                    logger9.sink.log(logLevel9, fragment.logTag, "set keep screen $shouldKeepOn")
                }
                if (shouldKeepOn) {
                    // The flags added here are wider than the one bit that is cleared; only
                    // FLAG_KEEP_SCREEN_ON is removed when keeping the screen on is turned off.
                    fragment.window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    val attributes = fragment.window.attributes
                    // The inverted mask clears only that bit and keeps the other window flags.
                    // Writing the attributes back is what applies the change.
                    attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                    fragment.window.setAttributes(attributes)
                }
            }
            26 -> {
                val shouldSuppress = result as Boolean
                val logger10 = fragment.logger
                val logLevel10 = LogLevel.Info
                if (logger10.level.compareTo(logLevel10) <= 0) {
                    logger10.sink.log(logLevel10, fragment.logTag, "suppress screen password $shouldSuppress")
                }
                if (shouldSuppress) {
                    // Both flags are added together here and cleared together below.
                    fragment.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
                } else {
                    val attributes2 = fragment.window.attributes
                    // The mask clears exactly the two bits added above and leaves every other flag
                    // as it was.
                    attributes2.flags = attributes2.flags and (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD).inv()
                    fragment.window.setAttributes(attributes2)
                }
            }
            27 -> {
                val th = result as Throwable
                // A LocalizedException supplies its own translated text; any other throwable shows
                // one generic string.
                if (th is LocalizedException) {
                    ErrorDialogs.showAlert(fragment, th.translatedMessage)
                } else {
                    ErrorDialogs.showAlert(fragment, fragment.getString(2132017689))
                }
            }
            28 -> {
                // The value is ignored; navigation always passes an empty string array.
                DesktopFragmented.safeNavigate(fragment, fragment.navController, SwitchToScheduleAction(emptyList<String>().toTypedArray()))
            }
            else -> {
                // In the default branch the value is a dialog answer wrapped in an Optional. Only
                // a positive button carrying a non-null String call id continues. It navigates
                // only when the current destination defines the action; otherwise nothing happens.
                val buttonData = (result as Optional<*>).orElse(null) as ButtonData?
                if (buttonData != null && buttonData.type == ButtonType.Positive) {
                    val str = buttonData.data as String?
                    if (str != null) {
                        val navController = fragment.navController
                        val singletonMap2 = FragmentHelpers.singletonMap("callId", str)
                        if (navController.currentDestination?.getAction(2131362931) != null) {
                            // The call id is copied into a Bundle under the same key, the form in
                            // which navigate takes arguments.
                            val bundle = Bundle()
                            if (singletonMap2.containsKey("callId")) {
                                bundle.putString("callId", singletonMap2["callId"] as String?)
                            }
                            navController.navigate(2131362931, bundle, null)
                        }
                    }
                }
            }
        }
    }
}
