/*
 * Turns three kinds of screen callbacks into work on a DesktopFragmented host: fragment results,
 * navigation drawer selections and a Single subscription that asks for the phone-numbers
 * permission. Fragment results branch on the kind fixed at construction, read their keys from the
 * result bundle and pass the values to the host's subjects, view-model relays or action executor.
 * Drawer selections close the drawer, then emit a click event, navigate unless the target screen
 * already shows, launch the status-message request or open the help page. The listener keeps no
 * state beyond the host and kind.
 */
package app.permission


import app.reactive.completable.ChainedCompletable
import io.reactivex.rxjava3.core.SingleOnSubscribe
import app.rx.RxSchedulers
import androidx.core.os.BundleCompat
import io.reactivex.rxjava3.core.SingleEmitter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.fragment.app.FragmentResultListener
import app.desktop.DesktopClickListener
import app.desktop.QueueLoginAction
import app.desktop.ForwardingFragmentActions
import app.desktop.LogLevel
import app.dialog.MultiResultContract
import app.dialog.args.AckResult
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import app.ui.showMessage
import app.navigation.SwitchToSchedulesAction
import app.settings.CallbackDispatcher
import app.shared.formatErrorMessage
import app.shared.plusAssign
import com.google.android.material.navigation.NavigationView
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import androidx.navigation.ActionOnlyNavDirections

class FragmentedPermissionListener(
    val fragmented: DesktopFragmented,
    // Selects which of the combined callbacks this instance serves
    val kind: Int
) : SingleOnSubscribe<Any>, NavigationView.OnNavigationItemSelectedListener, FragmentResultListener {

    /**
     * The one-argument form uses kind 0, which reaches the else branch of onFragmentResult; the
     * other two callbacks ignore kind.
     */
    constructor(fragmented: DesktopFragmented) : this(fragmented, 0)

    /**
     * Each kind reads a different result shape; a key missing from the bundle falls back to the
     * Bundle default (false or 0), or, for the choice, to Cancelled.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            2 -> {
                val userChoice = (BundleCompat.getSerializable(
                    result,
                    "user_choice",
                    UserChoice::class.java
                ) as UserChoice?) ?: UserChoice.Cancelled
                val data = BundleCompat.getParcelable(result, "data", Parcelable::class.java) as Parcelable?
                if (userChoice.isPositive) {
                    // The payload is cast to Bundle; when it is null nothing is executed, and a
                    // missing enable_queues flag passes false to QueueLoginAction.
                    val dataBundle = data as Bundle?
                    if (dataBundle != null) {
                        fragmented.execute(
                            QueueLoginAction(fragmented, dataBundle.getBoolean("enable_queues"))
                        )
                    }
                }
            }
            3 -> {
                val userChoice = (BundleCompat.getSerializable(
                    result,
                    "user_choice",
                    UserChoice::class.java
                ) as UserChoice?) ?: UserChoice.Cancelled
                BundleCompat.getParcelable(result, "data", Parcelable::class.java)
                if (userChoice.isPositive) {
                    // A positive answer pushes 0 days, the same value a kind 4 result without a
                    // days key would push.
                    fragmented.viewModel().daysUpdates.accept(0)
                }
            }
            4 -> {
                // Forwards the picked day count as is; for example a result with days = 7 sends 7,
                // and one with no days key sends 0.
                fragmented.viewModel().daysUpdates.accept(result.getInt("days"))
            }
            else -> {
                // Bundle.getBoolean yields false for a missing key, so only a result carrying
                // acknowledged = true maps to Confirmed and emits one acknowledged event.
                if ((if (result.getBoolean("acknowledged")) AckResult.Confirmed else AckResult.Ignored) == AckResult.Confirmed) {
                    fragmented.acknowledgedEvents.onNext(Unit)
                }
            }
        }
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        fragmented.closeDrawer()

        when (menuItem.itemId) {
            // The header's new meeting entry (R.id.logout), checked while the meeting form shows (MultiCallback).
            2131362658 -> {
                fragmented.drawerItemClicks.onNext(Unit)
                return true
            }
            // The header's entries run what the header's picture and settings button and the toolbar's status icon run.
            R.id.profile -> DesktopClickListener(fragmented, 13).onClick(fragmented.binding!!.navigationView)
            R.id.settings -> DesktopClickListener(fragmented, 14).onClick(fragmented.binding!!.navigationView)
            R.id.status -> DesktopClickListener(fragmented, 11).onClick(fragmented.binding!!.navigationView)
            R.id.menu_settings -> {
                // Re-selecting the screen already shown skips navigation and drops to the final
                // return true; the same guard applies to the recents, contacts and keypad entries.
                if (!fragmented.isCurrentDestination(R.id.fragment_settings)) {
                    DesktopFragmented.navigate(
                        fragmented,
                        fragmented.navController(),
                        SwitchToSchedulesAction()
                    )
                    return true
                }
            }
            R.id.menu_recents -> {
                if (!fragmented.isCurrentDestination(R.id.fragment_recents)) {
                    DesktopFragmented.navigate(
                        fragmented,
                        fragmented.navController(),
                        ActionOnlyNavDirections(
                            R.id.action_schedules_to_recents
                        )
                    )
                    return true
                }
            }
            R.id.menu_contacts -> {
                if (!fragmented.isCurrentDestination(R.id.fragment_contacts)) {
                    DesktopFragmented.navigate(
                        fragmented,
                        fragmented.navController(),
                        ActionOnlyNavDirections(
                            R.id.action_schedules_to_contacts
                        )
                    )
                    return true
                }
            }
            R.id.menu_keypad -> {
                if (!fragmented.isCurrentDestination(R.id.fragment_keypad)) {
                    DesktopFragmented.navigate(fragmented, fragmented.navController(), ActionOnlyNavDirections(
                            R.id.action_schedules_to_keypad))
                    return true
                }
            }
            R.id.menu_logout -> {
                // The logout, voicemail, parking and park-service entries only emit a unit event
                // on the host's subject or view-model relay and return.
                fragmented.logoutClicks.onNext(Unit)
                return true
            }
            R.id.menu_voicemail -> {
                fragmented.viewModel().voicemailClicks.accept(Unit)
                return true
            }
            R.id.menu_parking -> {
                fragmented.parkClicks.onNext(Unit)
                return true
            }
            R.id.menu_park_service -> {
                fragmented.parkServiceClicks.onNext(Unit)
                return true
            }
            R.id.menu_status_message -> {
                fragmented.statusMessageLauncher
                        .launch(fragmented.statusMessageRequests().create(RxSchedulers.EMPTY_CONSUMER, RxSchedulers.ON_ERROR_MISSING))
                return true
            }
            R.id.menu_ask_for_help, R.id.help -> {
                val logTag = fragmented.logTag
                try {
                    // Opens the help-desk URL from resources in any app that handles ACTION_VIEW;
                    // whichever way this fails, the user sees msg_help_failed.
                    fragmented.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragmented.getString(R.string.url_help_desk))))
                } catch (e: ActivityNotFoundException) {
                    val logger = fragmented.logger()
                    if (logger.minLogLevel.compareTo(LogLevel.Error) <= 0) {
                        logger.writer.write(
                            LogLevel.Error,
                            logTag,
                            formatErrorMessage(e, "Cannot find a browser to open the help page", false)
                        )
                    }
                    fragmented.showMessage(R.string.msg_help_failed)
                } catch (e: Exception) {
                    fragmented.asserts.assertFail(logTag, "Failed to open the help page")
                    fragmented.showMessage(R.string.msg_help_failed)
                }
            }
            R.id.menu_voice_testing -> {
                // Reads the developer unlock setting, defaulting to false; firstOrError takes only
                // its current value instead of following later changes.
                val unlocked = fragmented.settings().booleanFlow("settings.dev.fragment_unlocked", false)
                val subscription = ChainedCompletable(unlocked.firstOrError(), 6, ForwardingFragmentActions(fragmented, 2)).subscribe()
                // Keeps the subscription in the host's disposables so it can be disposed with
                // them.
                fragmented.disposables += subscription
            }
        }

        // Every path returns true, so any tapped entry, including an already current screen, is
        // reported as handled.
        return true
    }

    /**
     * Runs on each subscription: registers a launcher with MultiResultContract(5), hands the
     * emitter to CallbackDispatcher, the only place here that can end the Single, and requests
     * READ_PHONE_NUMBERS.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        fragmented.registerForActivityResult(MultiResultContract(5), CallbackDispatcher(1, emitter)).launch(
                "android.permission.READ_PHONE_NUMBERS")
    }
}
