/*
 * Serves as one RxJava consumer whose behaviour is fixed at construction by caseIndex. Case 0
 * routes the setup wizard from its permission state. Case 1 updates the desktop window, audio
 * routing and navigation chrome after a destination change. Case 2 clears list selections and may
 * scroll to the top, and any other value hands picked attachment URIs to a chat screen. The fields
 * target, dest and flag hold different types in each case, so every branch casts them back. A
 * constructor paired with a caseIndex whose branch expects other types fails with a
 * ClassCastException on the first accept call.
 */
package app.ui

import android.net.Uri
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.call2.AudioRouter
import app.call2.CallManager
import chat.MessageDraft
import app.chat2.PickedFile
import app.chat2.ReplyMessage
import app.chat2.ReplyWithFile
import com.google.android.material.navigation.NavigationView
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.wizard.WizardFragment
import app.desktop.DestinationInfo
import app.desktop.LogLevel
import app.desktop.Profile
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional
import lists.SelectableListFragment
import app.shared.appDestinationFor
import app.shared.ThemeColors.resolveColor as themeColor

class MultiCallback : Consumer<Any> {
    /**
     * Selects the branch in accept; only 0, 1 and 2 are matched explicitly, and every other value
     * takes the chat attachment branch.
     */
    val caseIndex: Int
    /**
     * Per case, target holds the Optional profile (0), the DesktopFragmented (1), the
     * SelectableListFragment (2) or the list of attachment URIs (other); dest holds the
     * WizardFragment, DestinationInfo, LinearLayoutManager or ChatFragment in the same order; flag
     * is the first-session flag, the fullscreen request, the scroll-to-top switch or the value
     * passed along with picked files.
     */
    val target: Any?
    val dest: Any?
    val flag: Boolean

    /**
     * Builds case 1; fullscreen both requests a fullscreen window and picks the decor background
     * colour in accept.
     */
    constructor(fragmented: DesktopFragmented, destination: DestinationInfo, fullscreen: Boolean) {
        this.caseIndex = 1
        this.target = fragmented
        this.dest = destination
        this.flag = fullscreen
    }

    /**
     * General form used for case 2 and the chat case; the caller must match target and dest to the
     * types the branch for caseIndex expects.
     */
    constructor(target: Any?, dest: Any?, flag: Boolean, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.target = target
        this.flag = flag
        this.dest = dest
    }

    /**
     * Builds case 0; the fragment goes into dest here, unlike case 1, where the fragment is
     * target.
     */
    constructor(isFirstSession: Boolean, profile: Optional<*>, wizardFragment: WizardFragment) {
        this.caseIndex = 0
        this.flag = isFirstSession
        this.target = profile
        this.dest = wizardFragment
    }

    /**
     * p1 must be a Pair of two Booleans in case 0, a Boolean in case 1, a Set of Int in case 2 and
     * a Pair of a nullable Optional and a Boolean otherwise; any other shape makes a cast throw.
     */
    override fun accept(p1: Any) {
        when (this.caseIndex) {
            0 -> {
                val pair = p1 as Pair<*, *>
                val fullscreenDeclined = pair.first as Boolean
                val batteryDeclined = pair.second as Boolean
                val wizardFragment = this.dest as WizardFragment
                // When flag is false the wizard shows pager page 0, and when it is true but no
                // profile is present it shows page 1, both without animation; only a present
                // profile leads to navigation.
                if (this.flag) {
                    val optional = this.target as Optional<*>
                    if (optional.isPresent) {
                        val permissionRegistry = wizardFragment.permissionRegistry
                        // Leaving the wizard needs all required permissions, plus each of the two
                        // special permissions either granted or declined. Example: permissions
                        // granted, full-screen intent allowed, battery optimizations still applied
                        // and batteryDeclined false fails the chain, so control reaches the
                        // userName navigation below.
                        if (permissionRegistry.areGranted(permissionRegistry.requiredPermissions)) {
                            if (wizardFragment.specialPermissionsRegistry.canUseFullScreenIntent() || fullscreenDeclined) {
                                if (wizardFragment.specialPermissionsRegistry.isIgnoringBatteryOptimizations() || batteryDeclined) {
                                    val navController = wizardFragment.findNavController()
                                    val hashMap = HashMap<String, Any>()
                                    val currentDestination = navController.currentDestination
                                    // Navigation happens only if the current destination defines
                                    // this action, so a repeated emission after navigating away
                                    // does nothing; the return still skips the userName path
                                    // either way.
                                    if (currentDestination?.getAction(2131362920) != null) {
                                        val bundle = Bundle()
                                        if (hashMap.containsKey("phoneNumber")) {
                                            bundle.putString("phoneNumber", hashMap["phoneNumber"] as String?)
                                        } else {
                                            bundle.putString("phoneNumber", "")
                                        }
                                        navController.navigate(2131362920, bundle, null)
                                    }
                                    return
                                }
                            }
                        }
                        // Reached when any permission condition above fails; the present value
                        // must be a Profile, and a null userName throws before the action is even
                        // checked.
                        val userName = (optional.get() as Profile).userName
                        val navController = wizardFragment.findNavController()
                        val hashMap = HashMap<String, Any>()
                        if (userName == null) {
                            throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
                        }
                        hashMap.put("userName", userName)
                        val currentDestination = navController.currentDestination
                        if (currentDestination?.getAction(2131361902) != null) {
                            val bundle = Bundle()
                            if (hashMap.containsKey("userName")) {
                                bundle.putString("userName", hashMap["userName"] as String?)
                            }
                            navController.navigate(2131361902, bundle, null)
                        }
                    } else {
                        val homeBinding = wizardFragment.binding!!
                        (homeBinding.pager as ViewPager2).setCurrentItem(1, false)
                    }
                } else {
                    val homeBinding = wizardFragment.binding!!
                    (homeBinding.pager as ViewPager2).setCurrentItem(0, false)
                }
            }
            1 -> {
                // Runs on each destination change: it first tears down state left by the previous
                // destination, then recomputes window mode, colours and selection state for the
                // new one.
                val landscapeSupport = p1 as Boolean
                val destination = this.dest as DestinationInfo
                val desktopFragmented = this.target as DesktopFragmented
                val logger = desktopFragmented.logger
                if (logger.level <= LogLevel.Info) {
                    logger.writer.write(LogLevel.Info, desktopFragmented.logTag, "onDestinationChanged: ${destination.label}, landscapeSupport=$landscapeSupport, fullscreen=${this.flag}")
                }
                desktopFragmented.destinationSubscriptions.clear()
                // Any open context menu and the soft keyboard are dismissed so neither carries
                // over to the new destination.
                desktopFragmented.closeContextMenu()
                val softKeyboardHelper = desktopFragmented.softKeyboardHelper
                val drawerLayout = desktopFragmented.binding!!.drawerLayout as DrawerLayout
                softKeyboardHelper.hide(drawerLayout)
                val callManager = desktopFragmented.callController as CallManager
                // Distance mode is true only while one specific destination is current, and the
                // router receives the new value through distanceModeInput on every change.
                val distanceMode = desktopFragmented.isCurrentDestination(2131363131)
                val audioRouter = callManager.audioRouter as AudioRouter
                val routerLogger = audioRouter.logger
                if (routerLogger.level <= LogLevel.Debug) {
                    routerLogger.writer.write(LogLevel.Debug, AudioRouter.TAG, "set distance mode = $distanceMode")
                }
                audioRouter.distanceModeInput.onNext(distanceMode)
                // Fullscreen applies when flag is set outside multi-window mode, or when landscape
                // is supported and the orientation is landscape.
                val fullscreenOn = !desktopFragmented.isInMultiWindowMode && this.flag ||
                    landscapeSupport && desktopFragmented.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                // Example: flag false, landscapeSupport true and a landscape device give
                // fullscreenOn true; flag true in multi-window mode with landscapeSupport false
                // gives false, so the fullscreen bit is cleared.
                if (fullscreenOn) {
                    // The mask limits the change to the fullscreen bit, so passing 0 clears it.
                    desktopFragmented.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                } else {
                    desktopFragmented.window.setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
                // The background colour follows flag alone, not fullscreenOn, so a destination
                // that asks for fullscreen keeps that background even when multi-window mode keeps
                // the window from going fullscreen.
                if (flag) {
                    val nightModeColors = themeColor(desktopFragmented, 2130969244)
                    desktopFragmented.window.decorView.setBackgroundColor(nightModeColors)
                } else {
                    val stateHeader = themeColor(desktopFragmented, android.R.attr.colorBackground)
                    desktopFragmented.window.decorView.setBackgroundColor(stateHeader)
                }
                // The status bar colour is read only when debug logging is enabled, and only for
                // the log line.
                val debugLogger = desktopFragmented.logger
                if (debugLogger.level <= LogLevel.Debug) {
                    val statusBarColor = desktopFragmented.window.statusBarColor
                    debugLogger.writer.write(LogLevel.Debug, desktopFragmented.logTag, "setFullscreenOn $fullscreenOn, changeBackground=${this.flag}, color=#${Integer.toHexString(statusBarColor)}")
                }
                // With no current destination, the tab, apps and settings selection states keep
                // whatever the previous call set.
                val currentDestination = desktopFragmented.navController.currentDestination
                if (currentDestination != null) {
                    val destinationId = currentDestination.id
                    // Each bottom tab's icon and label are selected exactly when the current
                    // destination id equals that tab's destination.
                    desktopFragmented.binding!!.callsIcon.setSelected(destinationId == 2131362052)
                    desktopFragmented.binding!!.callsLabel.setSelected(destinationId == 2131362052)
                    desktopFragmented.binding!!.dialerButton.setSelected(destinationId == 2131361957)
                    desktopFragmented.binding!!.contactsIcon.setSelected(destinationId == 2131362119)
                    desktopFragmented.binding!!.contactsLabel.setSelected(destinationId == 2131362119)
                    desktopFragmented.binding!!.meetingsIcon.setSelected(destinationId == 2131362173)
                    (desktopFragmented.binding!!.meetingsLabel as TextView).setSelected(destinationId == 2131362173)
                    desktopFragmented.binding!!.chatsIcon.setSelected(destinationId == R.id.conversationListFragment)
                    desktopFragmented.binding!!.chatsLabel.setSelected(destinationId == R.id.conversationListFragment)
                    val binding = desktopFragmented.binding!!
                    val current = desktopFragmented.navController.currentDestination
                    // Nearest earlier back stack entry that is not a navigation graph
                    val previousDestinationId = desktopFragmented.navController.previousBackStackEntry?.destination?.id

                    // The apps button is also selected on one specific destination when
                    // appDestinationFor accepts the previous entry's id, which is null when no
                    // previous entry exists.
                    val appsSelected = current != null && (appDestinationFor(current.id) || current.id == 2131362105 && appDestinationFor(previousDestinationId))
                    binding.appsButton.setSelected(appsSelected)
                    desktopFragmented.binding!!.settingsButton.setSelected(destinationId == 2131363150)
                }
                // Maps the new destination to a drawer menu item; two destinations share one item,
                // and any other destination leaves checkedItemId null so every item is unchecked.
                var checkedItemId: Int? = null
                if (destination.id == 2131362807) {
                    checkedItemId = 2131362658
                } else if (destination.id == 2131362808) {
                    checkedItemId = 2131362655
                } else if (destination.id == 2131362778) {
                    checkedItemId = 2131362668
                } else if (destination.id == 2131362768 || destination.id == 2131362769) {
                    checkedItemId = 2131362667
                } else if (destination.id == 2131362844) {
                    checkedItemId = 2131362670
                }
                val menu = (desktopFragmented.binding!!.navigationView as NavigationView).menu
                val size = menu.size()
                // Every item is rewritten, so the previously checked item is cleared without
                // having to remember it.
                for (i in 0 until size) {
                    val item = (desktopFragmented.binding!!.navigationView as NavigationView).menu.getItem(i)
                    item.setChecked(checkedItemId != null && item.itemId == checkedItemId)
                }
                val window = desktopFragmented.window
                // One soft input mode is used for two specific destinations and another for all
                // the rest; setting it on every change keeps a mode from lingering after its
                // destination is left.
                val i2 = if (desktopFragmented.isCurrentDestination(2131362076) || desktopFragmented.isCurrentDestination(2131361907)) {
                    18
                } else {
                    34
                }
                window.setSoftInputMode(i2)
            }
            2 -> {
                // p1 holds Int keys while the tracker uses Long keys, so each key is widened
                // before deselecting; when nothing is selected the deselect call is skipped.
                val itemsToRemove = p1 as Set<Int>
                val recyclerSelectionTracker = (this.target as SelectableListFragment).recyclerSelectionTracker
                if (!recyclerSelectionTracker.selectedKeys().isEmpty()) {
                    val keysToRemove = itemsToRemove.map { it.toLong() }
                    recyclerSelectionTracker.tracker.setItemsSelected(keysToRemove, false)
                }
                // After the update, flag decides whether the list jumps to position 0 without
                // animation.
                if (this.flag) {
                    (this.dest as LinearLayoutManager).scrollToPosition(0)
                }
            }
            else -> {
                // p1 carries the current draft, which may be null, and a Boolean that decides
                // whether a single attachment becomes part of the draft.
                val pair = p1 as Pair<*, *>
                val optional = pair.first as Optional<*>?
                val content = pair.second as Boolean
                val chatFragment = this.dest as ChatFragment
                val attachments = this.target as List<Uri>

                // Example: content true with exactly one URI puts a PickedFile in the draft;
                // content false, or zero or several URIs, send the whole list with flag to
                // pickedFiles instead.
                if (!content) {
                    val contentList = Pair(attachments, flag)
                    chatFragment.viewModel.pickedFiles.onNext(contentList)
                } else if (attachments.size == 1) {
                    val message = PickedFile(attachments[0], flag, System.currentTimeMillis())
                    // The draft Optional must be non-null in this branch, though it may be empty;
                    // a ReplyMessage draft is kept by wrapping it with the file in ReplyWithFile,
                    // and an empty or any other draft is replaced by the bare PickedFile.
                    val currentDraft = optional!!
                    val someMessage = (if (currentDraft.isPresent) currentDraft.get() else null) as MessageDraft?
                    if (someMessage is ReplyMessage) {
                        chatFragment.viewModel.draft.onNext(Optional.of<MessageDraft>(ReplyWithFile(someMessage, message)))
                    } else {
                        chatFragment.viewModel.draft.onNext(Optional.of<MessageDraft>(message))
                    }
                } else {
                    val contentList = Pair(attachments, flag)
                    chatFragment.viewModel.pickedFiles.onNext(contentList)
                }
            }
        }
    }
}
