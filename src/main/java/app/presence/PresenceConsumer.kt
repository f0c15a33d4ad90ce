/*
 * Routes values from presence-screen streams into the PresenceFragment, with the constructor's
 * mode choosing one branch of accept. Each branch casts the value to the type it expects, so a
 * consumer wired to the wrong stream fails with ClassCastException. Branches forward into the
 * fragment's presence view model, its BLF view model, the keypad view model, the call router or
 * the UI helpers. Mode 13 wires a row's context menu from the adapter's ContextMenuParams, and any
 * mode without its own branch treats the value as CommitActionParams.
 */
package app.presence

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.blf.BlfItem
import app.blf.BlfVmImpl
import app.desktop.DesktopFragmentHelper
import app.desktop.LogLevel
import app.functions.ValueConsumer
import app.shared.configureImageDialog
import app.shared.formatErrorMessage
import app.tasks.ClickDispatcher
import app.tasks.CommitActionParams
import app.tasks.ViewLongClickAction
import app.ui.showError
import app.ui.showMessage
import app.ui.emailTeamMember
import app.ui.visibilityIf
import com.telvafen.syronor.R
import com.telvafen.syronor.presence.PresenceFragment
import com.telvafen.widget.UserImageData

class PresenceConsumer(val actor: PresenceFragment, val mode: Int) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        when (mode) {
            13 -> {
                val params = (value as ContextMenuParams)
                val actor: Fragment = actor
                // Each branch undoes the other because the adapter re-emits params for recycled
                // rows: a root view registered while selection mode was off must be unregistered
                // and lose long-click once selection mode turns on.
                if (params.isMenuEnabled) {
                    actor.registerForContextMenu(params.rootView)
                    val openClicks = ClickDispatcher(actor, 3, params)
                    params.menuButton.setOnClickListener(openClicks)
                    params.rootView.setOnLongClickListener(
                        ViewLongClickAction(
                            actor,
                            1,
                            params
                        )
                    )
                } else {
                    actor.unregisterForContextMenu(params.rootView)
                    params.rootView.isLongClickable = false
                }
            }
            12 -> {
                val enabled = value as Boolean
                actor.searchEnabledState = enabled
            }
            10 -> {
                val logger = actor.logger
                if (logger.minLevel <= LogLevel.Verbose) {
                    logger.sink.write(LogLevel.Verbose, actor.logTag, "action committed, switching to Dialer")
                }
                // Clears the call router's entered text once an action has been committed.
                DesktopFragmentHelper.clearText(actor.callRouter())
            }
            2 -> {
                val item = value as TeamMember
                actor.presenceViewModel().itemSelections.onNext(item)
            }
            1 -> {
                val item = value as TeamMember
                // The dial string joins the prefix and the mobile number with no separator; for
                // example, prefix "9" and "123" give "9123".
                val namedParams = CommitActionParams(item.dialPrefix + item.mobileNumber, item.displayName, false)
                actor.keypadVm.commitAction(namedParams)
            }
            3 -> {
                // Casts the view model's blfViewModel to BlfVmImpl, so any other implementation
                // throws here.
                val item = value as BlfItem
                (actor.presenceViewModel().blfViewModel as BlfVmImpl).itemClicks.onNext(item)
            }
            0 -> {
                val item = value as TeamMember
                val softKeyboardHelper1 = actor.softKeyboardHelper
                // binding!! throws if the fragment has no view, so this mode is valid only while
                // the view exists; the keyboard hides before the dial starts.
                val textInput = actor.binding!!.searchLayout.searchView.textInput
                softKeyboardHelper1.hideKeyboard(textInput)
                actor.callRouter().dialNumber(item.extensionNumber, item.displayName, true)
            }
            9 -> {
                val query = value as String
                // The visibility of the search filter is derived from whether the query is empty,
                // through visibilityIf.
                actor.binding!!.searchLayout.searchFilter.visibility = query.isEmpty().visibilityIf()
            }
            4 -> {
                val itemWithImage = value as Result<Any>
                // A failed Result logs and shows the error; a successful one must hold a Pair of
                // TeamMember and a Number channel id, so (member, 42L) opens the image dialog for
                // channel 42.
                val exception = itemWithImage.exceptionOrNull()
                val actor = actor
                if (exception != null) {
                    val logger = actor.logger
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.sink.write(LogLevel.Error, actor.logTag, "Failed to create a chat")
                    }
                    showError(actor, exception, false)
                } else {
                    val uiModel = itemWithImage.getOrThrow() as Pair<*, *>
                    val participant = uiModel.first as TeamMember
                    val channelId = (uiModel.second as Number).toInt()
                    configureImageDialog(
                        actor.findNavController(),
                        channelId,
                        participant.displayName,
                        UserImageData.EmptyCircle
                    )
                }
            }
            7 -> {
                val itemWithImage = value as Result<Any>
                val exception = itemWithImage.exceptionOrNull()
                val actor = actor
                if (exception != null) {
                    val logger = actor.logger
                    if (logger.minLevel <= LogLevel.Error) {
                        logger.sink.write(
                            LogLevel.Error,
                            actor.logTag,
                            formatErrorMessage(exception, "Failed to change Favorites", false)
                        )
                    }
                    showError(actor, exception, false)
                } else {
                    val uiModel = itemWithImage.getOrThrow() as Pair<*, *>
                    // The second value of the pair picks the message: true gives the added text
                    // and false the removed one.
                    val messageRes =
                        if (uiModel.second as Boolean) R.string.txt_favorites_added else R.string.txt_favorite_removed
                    showMessage(actor, messageRes)
                }
            }
            6 -> {
                val item = value as TeamMember
                // Mode 6 sends the member paired with false and mode 5 sends it with true, both on
                // the same favoriteChanges stream.
                actor.presenceViewModel().favoriteChanges.onNext(Pair(item, false))
            }
            5 -> {
                val item = value as TeamMember
                actor.presenceViewModel().favoriteChanges.onNext(Pair(item, true))
            }
            8 -> {
                val item = value as TeamMember
                val context = actor.context
                // A detached fragment has no context, so the email is skipped without any message.
                if (context != null) {
                    emailTeamMember(context, item.email)
                }
            }
            11 -> {
                val searchText = value as String
                val viewModel = actor.presenceViewModel()
                val tag = viewModel.logTag
                val logger = viewModel.logger
                if (logger.minLevel <= LogLevel.Verbose) {
                    logger.sink.write(LogLevel.Verbose, tag, "search text = " + searchText)
                }
                (viewModel.blfViewModel as BlfVmImpl).searchQueries.onNext(searchText)
                viewModel.searchTexts.onNext(searchText)
            }
            else -> {
                // Hides the keyboard before committing, as mode 0 does before dialing.
                val params = value as CommitActionParams
                actor.softKeyboardHelper.hideKeyboard(actor.binding!!.searchLayout.searchView.textInput)
                actor.keypadVm.commitAction(params)
            }
        }
    }
}
