package app.shared;

import androidx.fragment.app.Fragment;

import com.telvafen.syronor.util.ui.TwoButtonsDialogFragment;

import java.util.HashMap;

import app.callflow.FragmentHelpers;
import app.dialog.args.ArgumentsBuilder;

/**
 * Handles errors by showing a dialog with the error's message
 */
abstract public class ErrorHandler {

    /**
     * Builds and shows a cancelable two-button message dialog whose text is the error's message.
     */
    /** Shows the error to the user (showErrorDialog), as the screens' error handlers call it. */
    public static final void handleError(Fragment fragment, Throwable error) {
        showErrorDialog(fragment, error);
    }

    /** The same as {@link #handleError}, under the name the chat list and SMS dialog call. */
    public static final void handle(Fragment fragment, Throwable error) {
        handleError(fragment, error);
    }

    public static final void showErrorDialog(Fragment fragment, Throwable error) {
        TwoButtonsDialogFragment dialog = new TwoButtonsDialogFragment(false);
        dialog.setCancelable(true);
        HashMap argumentsMap = FragmentHelpers.singletonMap("requestKey", "BASE_FRAGMENT_SHOW_MESSAGE");
        argumentsMap.put("title", 2132018470);
        // Falls back from the localized message to the plain message, then to an empty string, so
        // the dialog never gets null text.
        String text = error.getLocalizedMessage();
        if (text == null) {
            text = error.getMessage();
            if (text == null) text = "";
        }
        argumentsMap.put("text", text);
        argumentsMap.put("negativeBtn", 0);
        argumentsMap.put("positiveBtn", 2132018124);
        dialog.setArguments(new ArgumentsBuilder(argumentsMap).toBundle());
        // A child fragment manager ties the dialog to this fragment's lifecycle.
        dialog.show(fragment.getChildFragmentManager(), "error message");
    }
}
