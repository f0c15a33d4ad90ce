/*
 * Reacts to values from the desktop activity's streams: methodCode picks a case, the case casts
 * param to the type its stream carries, and the result updates the owner's logger, views, dialogs
 * or navigation. A param of the wrong type for the chosen case fails with ClassCastException at
 * the cast. Failure cases write to the log only when the logger's level allows Error, but still
 * show the error to the user.
 */
package app.desktop

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import app.desktop2.CallRequest
import app.desktop2.OperationResult
import app.desktop2.PermissionDenied
import app.dialog.args.OneButtonDialogFragmentArgs
import app.callflow.newArgumentMap as argumentMapOf
import app.session.CertificateError
import app.ui.showError
import app.ui.showInfo
import app.ui.showMessage
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.util.ui.OneButtonDialogFragment
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

// Consumer shared by several of the activity's streams; methodCode picks the handler.
class DesktopResultHandler(
    val owner: DesktopFragmented,
    val methodCode: Int
) : Consumer<Any> {

    /**
     * Each case assumes its own element type, so a handler must be built with the methodCode that
     * matches the stream it subscribes to.
     */
    override fun accept(param: Any) {
        when (methodCode) {
            0 -> {
                val throwable = param as Throwable
                val logger = owner.logger
                // The level check comes before formatErrorMessage, so the message is only built
                // when it will be written; showError runs at any level.
                if (logger.level <= LogLevel.Error) {
                    val message = formatErrorMessage(throwable, "failed to change fwProfile status", false)
                    logger.writer.write(LogLevel.Error, owner.tag, message)
                }
                owner.showError(throwable)
            }
            1 -> {
                val bool = param as Boolean
                val logger = owner.logger
                if (logger.level <= LogLevel.Debug) {
                    logger.writer.write(LogLevel.Debug, owner.tag, "applyScreenOrientationChangeSupport $bool")
                }
                // true lets the user rotate with the device (USER); false locks the screen to
                // portrait.
                owner.requestedOrientation = if (bool) {
                    ActivityInfo.SCREEN_ORIENTATION_USER
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
            2 -> {
                val it = param as CertificateError
                // With an empty message the text stays at two lines, type then host; otherwise a
                // third line starting with "Details:" follows.
                var message = "Certificate problem: ${it.type}\nhost: ${it.host}"

                if (it.message.isNotEmpty()) {
                    message += "\nDetails:${it.message}"
                }

                val fragment = OneButtonDialogFragment()
                // The request key lets a listener on the fragment manager pick up this dialog's
                // result; the tag lets the manager find the dialog.
                val arguments = argumentMapOf("requestKey", "cert_error_dialog_request")
                arguments["title"] = 2132017680
                arguments["rawText"] = message
                fragment.arguments = OneButtonDialogFragmentArgs(arguments).toBundle()
                fragment.show(owner.supportFragmentManager, "CertificateErrorDialog")
            }
            3 -> {
                val p = param as TopPanelState
                // GONE rather than INVISIBLE, so a hidden toolbar gives up its layout space.
                val isToolbarVisible = if (p.showToolbar) View.VISIBLE else View.GONE
                owner.binding.toolbar.visibility = isToolbarVisible

                // An empty Optional becomes null here, which hides the whole badge in the else
                // branch.
                val callBadgeData = p.callBadgeData.orElse(null)

                if (callBadgeData != null) {
                    owner.binding.callBadge.visibility = View.VISIBLE

                    // Title and status are joined with " - ", so title "A" and status "B" show "A
                    // - B"; an empty status leaves the title alone.
                    owner.binding.callBadgeText.text = if (callBadgeData.status.isNotEmpty()) {
                        "${callBadgeData.title} - ${callBadgeData.status}"
                    } else {
                        callBadgeData.title
                    }

                    owner.binding.callBadgeIcon.setImageResource(callBadgeData.icon)
                } else {
                    owner.binding.callBadge.visibility = View.GONE
                }
            }
            4 -> {
                owner.clearText()
            }
            5 -> {
                // The cast to Result<Boolean> is unchecked; exceptionOrNull splits a failure,
                // logged and shown, from a success whose boolean picks one of two info messages.
                val queueEnabled = param as Result<Boolean>
                val ex = queueEnabled.exceptionOrNull()

                if (ex != null) {
                    val logger = owner.logger
                    if (logger.level <= LogLevel.Error) {
                        val message = formatErrorMessage(ex, "Failed to set queue status", false)
                        logger.writer.write(LogLevel.Error, owner.tag, message)
                    }
                    owner.showError(ex)
                } else {
                    // getOrThrow cannot throw here, because a failed Result took the branch above.
                    val msg = if (queueEnabled.getOrThrow()) {
                        2132017893
                    } else {
                        2132017895
                    }
                    owner.showInfo(msg)
                }
            }
            6 -> {
                // Only PermissionDenied and CallRequest are handled; any other OperationResult
                // does nothing.
                val request = param as OperationResult
                val tag = owner.tag
                when (request) {
                    is PermissionDenied -> {
                        val logger = owner.logger
                        if (logger.level <= LogLevel.Warning) {
                            logger.writer.write(LogLevel.Warning, tag, "Some of call permissions denied - $request")
                        }
                        owner.showMessage(2132018089)
                    }
                    is CallRequest -> {
                        // Only a voicemail call request clears the text; other call requests need
                        // nothing here.
                        if (request.voicemail) {
                            val logger = owner.logger
                            if (logger.level <= LogLevel.Verbose) {
                                logger.writer.write(LogLevel.Verbose, tag, "Switching to Dialer due to a voicemail call")
                            }
                            owner.clearText()
                        }
                    }
                }
            }
            7 -> {
                val model = param as Pair<*, *>
                val error = model.second
                // A call action's result pairs the action with its error (CallActionMapper2); a
                // null error means there is none to show.
                if (error != null) {
                    owner.showError(error as Throwable)
                }
            }
            8 -> {
                // Same shape as case 5: a failure is logged and shown, a success picks one of two
                // info messages by its boolean.
                val result = param as Result<Boolean>
                val ex = result.exceptionOrNull()

                if (ex != null) {
                    val logger = owner.logger
                    if (logger.level <= LogLevel.Error) {
                        val message = formatErrorMessage(ex, "Failed to toggle boss secretary", false)
                        logger.writer.write(LogLevel.Error, owner.tag, message)
                    }
                    owner.showError(ex)
                } else {
                    val msg = if (result.getOrThrow()) {
                        2132017280
                    } else {
                        2132017279
                    }
                    owner.showInfo(msg)
                }
            }
            9 -> {
                owner.showMessage(2132017759)
            }
            else -> {
                val showAboutChangeLog = param as Boolean
                // The about screen opens only when requested and not already shown, so repeated
                // emissions do not stack copies of it.
                if (showAboutChangeLog) {
                    val isAboutOpen = owner.hasView(R.id.about)
                    if (!isAboutOpen) {
                        owner.navController.navigate(R.id.action_open_about, Bundle(), null)
                        // Set only after navigating, so the flag records that the changelog was
                        // actually opened.
                        owner.vm.changelogShown = true
                    }
                }
            }
        }
    }
}
