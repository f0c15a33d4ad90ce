package app.dispatch4

import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dialog.args.ArgumentsBuilder
import app.shared.ErrorHandler
import com.telvafen.syronor.Logger
import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment

/**
 * The screens' shared ways to report a failure or a message to the user (a message dialog in the
 * activity's fragment manager), to navigate without failing on a repeated tap, and to turn a
 * flag into a view visibility. Every error shown is also written to the log.
 */
object ErrorDialogs {

    private const val TAG = "ErrorDialogs"

    // Dialog arguments, as ErrorHandler's message dialog has them.
    private const val REQUEST_KEY = "BASE_FRAGMENT_SHOW_MESSAGE"
    private const val TITLE_ERROR = 2132018470
    private const val BUTTON_OK = 2132018124

    // ---- errors ----

    /**
     * Logs the error (with its stack trace when [printStack] is set) and shows its message in a
     * dialog. Nothing is shown once the fragment has left its activity.
     */
    @JvmStatic
    fun showError(fragment: Fragment, error: Throwable, printStack: Boolean) {
        AppLog.log(LogLevel.Error, fragment.javaClass.simpleName, formatErrorMessage(error, "error shown to the user", printStack))
        if (fragment.isAdded) {
            ErrorHandler.showErrorDialog(fragment, error)
        }
    }

    /** Shows the string [messageResId] in the error dialog. */
    @JvmStatic
    fun showError(fragment: Fragment, messageResId: Int) = showDialog(fragment, TITLE_ERROR, messageResId, "")

    @JvmStatic
    fun show(fragment: Fragment, error: Throwable, printStack: Boolean) = showError(fragment, error, printStack)

    @JvmStatic
    fun show(fragment: Fragment, error: Throwable) = showError(fragment, error, false)

    @JvmStatic
    fun show(fragment: Fragment, messageResId: Int) = showError(fragment, messageResId)

    @JvmStatic
    fun show(fragment: Fragment, text: String) = showDialog(fragment, TITLE_ERROR, 0, text)

    /** Without a fragment to hold a dialog, the error's message is shown as a toast. */
    @JvmStatic
    fun show(context: Context, error: Throwable) {
        AppLog.log(LogLevel.Error, TAG, formatErrorMessage(error, "error shown to the user", false))
        Toast.makeText(context, messageOf(error), Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showErrorDialog(fragment: Fragment, error: Throwable, printStack: Boolean) = showError(fragment, error, printStack)

    @JvmStatic
    fun showErrorRes(fragment: Fragment, messageResId: Int) = showError(fragment, messageResId)

    @JvmStatic
    fun showErrorMessage(fragment: Fragment, messageResId: Int) = showError(fragment, messageResId)

    @JvmStatic
    fun showErrorText(fragment: Fragment, text: String) = show(fragment, text)

    /** A missing error shows nothing. */
    @JvmStatic
    fun showFailure(fragment: Fragment, error: Throwable?) {
        if (error != null) showError(fragment, error, false)
    }

    /** A result code is the id of the string to show; 0 means success and shows nothing. */
    @JvmStatic
    fun showErrorCode(fragment: Fragment, code: Int) {
        if (code != 0) showMessage(fragment, code)
    }

    // ---- messages ----

    /** Shows the string [messageResId] in a message dialog with no title. */
    @JvmStatic
    fun showMessage(fragment: Fragment, messageResId: Int) = showDialog(fragment, 0, messageResId, "")

    @JvmStatic
    fun showMessage(fragment: Fragment, text: String) = showDialog(fragment, 0, 0, text)

    @JvmStatic
    fun showAlert(fragment: Fragment, messageResId: Int) = showDialog(fragment, TITLE_ERROR, messageResId, "")

    @JvmStatic
    fun showAlert(fragment: Fragment, text: String?) = showDialog(fragment, TITLE_ERROR, 0, text ?: "")

    // ---- stream error handlers ----

    /** For a stream's onError: logs the failure under [streamName] and shows it. */
    @JvmStatic
    fun errorHandler(fragment: Fragment, streamName: String): (Throwable) -> Unit = { error ->
        AppLog.log(LogLevel.Error, fragment.javaClass.simpleName, formatErrorMessage(error, "$streamName failed", true))
        if (fragment.isAdded) {
            ErrorHandler.showErrorDialog(fragment, error)
        }
    }

    /** For a stream's onError: only logs the failure under [streamName], through [logger]. */
    @JvmStatic
    fun errorLogger(fragment: Fragment, logger: Logger, streamName: String): (Throwable) -> Unit = { error ->
        logger.log(LogLevel.Error, fragment.javaClass.simpleName) {
            formatErrorMessage(error, "$streamName failed", true)
        }
    }

    /** For a stream's onError in an activity: only logs the failure under [streamName]. */
    @JvmStatic
    fun errorLogger(activity: Activity, logger: Logger, streamName: String): (Throwable) -> Unit = { error ->
        logger.log(LogLevel.Error, activity.javaClass.simpleName) {
            formatErrorMessage(error, "$streamName failed", true)
        }
    }

    // ---- activity forms ----

    /** Logs the error and shows its message in the activity's error dialog. */
    @JvmStatic
    fun showError(activity: FragmentActivity, error: Throwable) {
        AppLog.log(LogLevel.Error, activity.javaClass.simpleName, formatErrorMessage(error, "error shown to the user", false))
        showDialog(activity, TITLE_ERROR, 0, messageOf(error))
    }

    /** Shows the string [messageResId] in the activity's error dialog (the launcher's missing-permission note). */
    @JvmStatic
    fun showError(activity: FragmentActivity, messageResId: Int) = showDialog(activity, TITLE_ERROR, messageResId, "")

    /** Shows the string [messageResId] in a message dialog with no title. */
    @JvmStatic
    fun showMessage(activity: FragmentActivity, messageResId: Int) = showDialog(activity, 0, messageResId, "")

    /** The launcher's result handler (DesktopResultConsumer) shows these on the activity itself. */
    @JvmStatic
    fun showErrorRes(activity: FragmentActivity, messageResId: Int) = showError(activity, messageResId)

    @JvmStatic
    fun showErrorText(activity: FragmentActivity, text: String) = showDialog(activity, TITLE_ERROR, 0, text)

    /** A missing error shows nothing. */
    @JvmStatic
    fun showFailure(activity: FragmentActivity, error: Throwable?) {
        if (error != null) showError(activity, error)
    }

    @JvmStatic
    fun showAlert(activity: FragmentActivity, text: String?) = showDialog(activity, TITLE_ERROR, 0, text ?: "")

    /** A short note that needs no answer: the string [messageResId] as a toast. */
    @JvmStatic
    fun showInfo(activity: Activity, messageResId: Int) {
        Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT).show()
    }

    private fun showDialog(activity: FragmentActivity, titleResId: Int, messageResId: Int, text: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        val dialog = TwoButtonsDialogFragment(false)
        dialog.isCancelable = true
        val arguments = HashMap<String, Any?>()
        arguments["requestKey"] = REQUEST_KEY
        arguments["title"] = titleResId
        arguments["message"] = messageResId
        arguments["text"] = text
        arguments["negativeBtn"] = 0
        arguments["positiveBtn"] = BUTTON_OK
        dialog.arguments = ArgumentsBuilder(arguments).toBundle()
        dialog.show(activity.supportFragmentManager, "message")
    }

    @JvmStatic
    fun formatErrorMessage(error: Throwable?, userMessage: String, printStack: Boolean): String =
        app.shared.formatErrorMessage(error, userMessage, printStack)

    // ---- navigation ----

    /**
     * Navigates, and logs instead of failing when the current destination has no such action (a
     * second tap on the same button arrives after the first has already navigated away).
     */
    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections, navOptions: NavOptions?) {
        try {
            navController.navigate(directions, navOptions)
        } catch (e: IllegalArgumentException) {
            AppLog.log(LogLevel.Warning, TAG, formatErrorMessage(e, "navigation to $directions skipped", false))
        }
    }

    /** The same navigation under the name the chat-opening code calls it by. */
    @JvmStatic
    fun showError(navController: NavController, directions: NavDirections, navOptions: NavOptions?) =
        navigate(navController, directions, navOptions)

    @JvmStatic
    fun navigateSafe(navController: NavController, directions: NavDirections, navOptions: NavOptions?) =
        navigate(navController, directions, navOptions)

    @JvmStatic
    fun safeNavigate(navController: NavController, directions: NavDirections, navOptions: NavOptions?) =
        navigate(navController, directions, navOptions)

    // ---- views ----

    /** The theme attribute of the plain text colour (the wizard's licence step reads it). */
    @JvmStatic
    val text: Int = android.R.attr.textColorPrimary

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun visibleIf(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    @JvmStatic
    fun toVisibility(visible: Boolean): Int = visibleIf(visible)

    @JvmStatic
    fun visibleOrGone(visible: Boolean): Int = visibleIf(visible)

    @JvmStatic
    fun visibilityOf(visible: Boolean): Int = visibleIf(visible)

    /** Shows the icon, or hides the view when there is none (null or 0). */
    @JvmStatic
    fun setIconOrHide(view: ImageView, iconResId: Int?) {
        if (iconResId == null || iconResId == 0) {
            view.visibility = View.GONE
        } else {
            view.setImageResource(iconResId)
            view.visibility = View.VISIBLE
        }
    }

    /** Adds a menu entry that runs [action] when picked. */
    @JvmStatic
    fun addMenuItem(menu: Menu, title: CharSequence, action: () -> Any?) {
        menu.add(title).setOnMenuItemClickListener {
            action()
            true
        }
    }

    // ---- the dialog ----

    private fun messageOf(error: Throwable): String = error.localizedMessage ?: error.message ?: ""

    /**
     * A cancelable one-button message dialog; [messageResId] 0 shows [text] instead, and
     * [titleResId] 0 shows no title.
     */
    private fun showDialog(fragment: Fragment, titleResId: Int, messageResId: Int, text: String) {
        if (!fragment.isAdded) return
        val dialog = TwoButtonsDialogFragment(false)
        dialog.isCancelable = true
        val arguments = HashMap<String, Any?>()
        arguments["requestKey"] = REQUEST_KEY
        arguments["title"] = titleResId
        arguments["message"] = messageResId
        arguments["text"] = text
        arguments["negativeBtn"] = 0
        arguments["positiveBtn"] = BUTTON_OK
        dialog.arguments = ArgumentsBuilder(arguments).toBundle()
        // On the activity's fragment manager, so that the message stays when the fragment leaves in the same step (a saved meeting's list).
        dialog.show(fragment.requireActivity().supportFragmentManager, "message")
    }
}
