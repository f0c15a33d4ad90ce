/*
 * Turns desktop fragment events into RxJava work. An instance binds a DesktopFragmented to an
 * action number, and the one-argument apply switches on that number to return Singles,
 * Completables or Observables, or to build a message notice. Several arms reuse shared
 * ActionMapper instances as their mappers and filters. The four-argument apply shows a quality
 * monitoring dialog and the test gate checks forwarding profiles; neither reads the action number.
 * Most arms return lazy sources, but arms 6 and 11 do work or read resources as soon as apply
 * runs, before anyone subscribes.
 */
package app.desktop

import app.reactive.completable.ChainedCompletable
import app.reactive.completable.CompletableFrom
import io.reactivex.rxjava3.core.Completable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.dialog.args.ArgumentsBuilder
import app.dialog.args.QualityMonitoringEnableDialogArgs as ArgumentsReader
import app.chats.data.MyPhoneState
import app.dialog.ButtonType
import app.dialog.DialogResult
import app.dialog.HtmlDialogEmitter
import app.dialog.InputDialogData
import app.dialog.MessageNotice
import app.rx.withPrevious
import app.session.ProfileWarning as PbxVersionWarning
import app.settings.silentModeSetting
import app.call2.CallConnection as SipCall
import com.telvafen.myphone.connection.HttpException
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.dialer.PbxWarningAcceptedConsumer
import com.telvafen.syronor.util.ui.QualityMonitoringEnableDialog
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional
import kotlin.NoWhenBranchMatchedException
import about.AboutDialog
import app.dispatch3.DispatchHolder

class ForwardingFragmentActions(val fragment: DesktopFragmented, val actions: Int) : Function<Any, Any>, Function4<Any, Any, Any, Any, Any>, Predicate<Any> {
    override fun apply(o: Any): Any {
        when (actions) {
            0 -> {
                val silentMode = silentModeSetting(fragment.settings)
                // Only the setting's first value is used, and ActionMapper kind 1 turns it into a
                // DialogResult.
                return silentMode.firstOrError().map(ActionMapper.STATE_1)
            }
            1 -> {
                val error = o as Exception
                // An HTTP 403 gets a fixed localized text. Any other error shows its message, or
                // the simple name of its class when the message is null, for example
                // "IllegalStateException".
                val message = if (error is HttpException && error.code == 403) {
                    fragment.getString(2132017967)
                } else {
                    error.message ?: error.javaClass.simpleName
                }
                return MessageNotice(message, 0, 6)
            }
            2 -> {
                val enabled = o as Boolean
                val action = r1.s_2(14, AboutDialog(fragment, enabled))
                return Completable.create(action)
            }
            3 -> {
                val states = fragment.telephonyRegistrationManager.registrationStates
                // Like arms 4 and 9, this takes only the current first value as a Single, so later
                // changes are not seen.
                return states.firstOrError()
            }
            4 -> {
                val subject = fragment.model.stateSubject
                return subject.firstOrError()
            }
            6 -> {
                val calls = o as List<*>
                val completable: Completable
                if (calls.isEmpty()) {
                    // This runs when apply is called, not on subscription, so the notifier turns
                    // off as soon as the call list maps to empty. A non-empty list does nothing
                    // and just completes.
                    fragment.uiCallNotifier.setActive(false)
                    completable = CompletableFrom(1, app.notifications.NotificationSetupSupplier(9, fragment))
                } else {
                    completable = Completable.complete()
                }
                return completable
            }
            8 -> return fragment.settings.stringFlow("settings.sticky_errors", "")
            9 -> {
                val profiles = fragment.profileRegistry.profileState
                return profiles.firstOrError()
            }
            10 -> {
                val (destination, flag) = o as Pair<*, *>
                // Reads only the first landscape setting value and hands it to MultiCallback on
                // success, together with the destination and flag from the pair.
                val landscapeMode = fragment.settings.booleanFlow("settings.landscape_mode", false)
                val firstValue = landscapeMode.firstOrError()
                return firstValue.doOnSuccess(app.ui.MultiCallback(fragment, destination as DestinationInfo, flag as Boolean))
            }
            11 -> {
                val warning = o as Optional<*>
                val logger = fragment.logger
                val tag = fragment.logTag
                // The debug line is written only when the logger's level is Debug or lower.
                if (logger.level <= LogLevel.Debug) {
                    logger.sink.log(LogLevel.Debug, tag, "showUpdatePbxWarning - $warning")
                }
                var completable: Completable = Completable.complete()
                if (warning.isPresent) {
                    // The strings and the dialog source are built whenever a warning is present.
                    // The dialog appears only if the chosen arm puts it into the returned
                    // Completable.
                    val dialogAction = DispatchHolder(fragment, 28)
                    val context = dialogAction.V as Context
                    val text = context.getString(2132017670)
                    val title = context.getString(2132018135)
                    val showDialog = Completable.create(HtmlDialogEmitter(dialogAction, false, text, title, true))
                    when ((warning.get() as PbxVersionWarning).ordinal) {
                        // Ordinal 0 reports an assertion and leaves the result as the
                        // already-complete Completable, so no dialog is shown.
                        0 -> fragment.asserts.fail(tag, "Got a warning for an up-to-date PBX")
                        1 -> {
                            val controller = fragment.updateWarningController
                            val profiles = controller.profileRegistry.profileState
                            val firstProfile = profiles.firstElement()
                            val onProfile = PbxWarningAcceptedConsumer()
                            val peek = firstProfile.doOnSuccess(onProfile)
                            // After the dialog completes, the first profile state goes to
                            // PbxWarningAcceptedConsumer and is then discarded.
                            completable = showDialog.andThen(peek.ignoreElement())
                        }
                        2 -> {
                            val controller = fragment.updateWarningController
                            // Stores false for the unsupported-PBX warning setting and, once the
                            // write completes, runs the controller task.
                            val disableWarning = controller.settings.put("settings.warnAboutUnsupportedPbx", false).doOnComplete(app.tasks.DispatchRunnable(24, controller))
                            completable = showDialog.andThen(disableWarning)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return completable
            }
            12 -> {
                val dialogOutput = o as InputDialogData
                val subject = fragment.model.stateSubject
                return ChainedCompletable(subject.firstOrError(), 6, telecom.CompositeCallback(fragment, 26, ui.StatusItem(dialogOutput.text)))
            }
            13 -> {
                val result = o as DialogResult
                // Only a positive button with a non-null payload writes, and it stores the
                // inverse, so payload true saves silent_mode as false. Any other button, or a null
                // payload, completes without writing.
                if (result.button == ButtonType.Positive) {
                    val payload = result.payload
                    if (payload != null) {
                        return fragment.settings.put("silent_mode", !(payload as Boolean))
                    }
                }
                return Completable.complete()
            }
            14 -> {
                val observable: Observable<*>
                // True streams state changes through DesktopResultHandler; false returns an empty
                // observable that completes at once.
                if (o as Boolean) {
                    val changes = fragment.model.stateChanges
                    observable = changes.doOnNext(DesktopResultHandler(fragment, 2))
                } else {
                    observable = Observable.empty<Any>()
                }
                return observable
            }
            15 -> {
                val controller = fragment.controller
                return CompletableFrom(1, app.notifications.NotificationSetupSupplier(10, controller))
            }
            // The Parked button and the drawer's parked calls item (parkClicks): the BLF panel, whose
            // shared parking keys show the parked calls; no other arm opens it, kind 8 reads a setting.
            18 -> return Completable.fromAction {
                fragment.closeDrawer()
                fragment.keyguardCheck { DesktopFragmented.navigate(fragment, fragment.navController(), app.navigation.SwitchToBlfDirection()) }
            }
            16 -> {
                val (first, second) = o as Pair<*, *>
                val intent = first as Intent
                val completable: Completable
                if (second as Boolean) {
                    completable = Completable.fromAction(ProcessIntentAction(fragment, intent))
                } else {
                    val scheme = intent.data?.scheme
                    // Without the flag, only VIEW intents with file or content URIs are handled.
                    // They wait until readyFlags emits true, since takeUntil with ActionMapper
                    // kind 17 ends after that item, or until readyFlags completes, and then the
                    // intent is processed. Any other intent completes without processing.
                    if (scheme != null && (scheme == "file" || scheme == "content") && intent.action == "android.intent.action.VIEW") {
                        val ready = fragment.controller.readyFlags.takeUntil(ActionMapper.STATE_17)
                        return ready.ignoreElements().doOnComplete(ProcessIntentAction(fragment, intent))
                    }
                    completable = Completable.complete()
                }
                return completable
            }
            else -> {
                // Every action number without its own arm lands here, with the input read as an
                // optional call.
                val call = o as Optional<*>
                return if (call.isPresent) {
                    // Pairs each video-enabled flag with the previous one, keeps only changes
                    // through ActionMapper kind 16, and maps each change with CallDialogMapper.
                    // With no call, a single empty Optional is emitted.
                    withPrevious((call.get() as SipCall).videoStates().map(ActionMapper.STATE_15)).filter(ActionMapper.STATE_16)
                        .map(CallDialogMapper(fragment, 28, call))
                } else {
                    Observable.just(Optional.empty<Any>())
                }
            }
        }
    }

    /**
     * Ignores the first argument and the action number. With enabled true it shows a confirmation
     * dialog for disabling quality monitoring, and otherwise the enabling dialog. In both cases an
     * empty name falls back to the extension number, so ("", "101") shows "101".
     */
    override fun apply(o: Any, o1: Any, o2: Any, o3: Any): Any {
        val enabled = o1 as Boolean
        val name = o2 as String
        val extNumber = o3 as String
        if (enabled) {
            val dialog = TwoButtonsDialogFragment(true)
            dialog.isCancelable = true
            // The arguments are collected in a map, and ArgumentsBuilder turns them into a Bundle.
            val map = hashMapOf<Any, Any>("requestKey" to "confirm_quality_monitoring_disabling")
            map.put("title", 2132017444)
            val text = fragment.getString(2132017445, if (name.length == 0) extNumber else name)
            if (text == null) {
                throw IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.")
            }
            map.put("text", text)
            map.put("positiveBtn", 2132018665)
            map.put("negativeBtn", 2132017361)
            dialog.arguments = ArgumentsBuilder(map).toBundle()
            dialog.show(fragment.supportFragmentManager, "confirmQualityMonitoringDisabling")
        } else {
            val dialog = QualityMonitoringEnableDialog()
            dialog.isCancelable = true
            val map = hashMapOf<Any, Any>("extension" to if (name.length == 0) extNumber else name)
            val reader = ArgumentsReader(map)
            val bundle = Bundle()
            val arguments = reader.arguments
            // Only the extension entry is copied into the bundle.
            if (arguments.containsKey("extension")) {
                bundle.putString("extension", arguments.get("extension") as String?)
            }
            dialog.arguments = bundle
            dialog.show(fragment.supportFragmentManager, "confirmQualityMonitoringEnabling")
        }
        return Unit
    }

    /**
     * Passes only when the extension has at least one profile and a current forwarding profile. If
     * either check fails, the device vibrates, an error is logged when the level allows, and the
     * result is false.
     */
    override fun test(o: Any): Boolean {
        val state = o as MyPhoneState
        val profileCount = state.extensionInfo.myProfiles.itemsCount
        val tag = fragment.logTag
        if (profileCount == 0) {
            fragment.vibrator.vibrate()
            val logger = fragment.logger
            if (logger.level <= LogLevel.Error) {
                logger.sink.log(LogLevel.Error, tag, "there are no forwarding profiles")
                return false
            }
        } else {
            if (state.forwardingProfile != null) {
                return true
            }
            fragment.vibrator.vibrate()
            val logger = fragment.logger
            if (logger.level <= LogLevel.Error) {
                logger.sink.log(LogLevel.Error, tag, "current forwarding profile is null")
            }
        }
        return false
    }
}
