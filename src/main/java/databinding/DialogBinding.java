package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The temporary status dialog (dialog, TemporaryStatusDialog): the status (profile) spinner, the
 * duration spinner and the text input beside them. ForwardingCallbacks reads the same binding as
 * TemporaryStatusBinding (profileSpinner, durationSpinner, message).
 */
public final class DialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final Spinner spinner;
    public final Spinner durationSpinner;
    public final EditText input;

    private DialogBinding(LinearLayout root, Spinner spinner, Spinner durationSpinner, EditText input) {
        this.root = root;
        this.spinner = spinner;
        this.durationSpinner = durationSpinner;
        this.input = input;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** The text input, under the name the temporary status consumers read it by. */
    public EditText getEditText() {
        return input;
    }

    /** The status spinner, under the name the save step (ForwardingCallbacks) reads it by. */
    public Spinner getProfileSpinner() {
        return spinner;
    }

    /** The text input, under the name the save step reads it by. */
    public EditText getMessage() {
        return input;
    }

    public static DialogBinding bind(View rootView) {
        return new DialogBinding(
                (LinearLayout) rootView,
                (Spinner) require(rootView, R.id.spinner),
                (Spinner) require(rootView, R.id.duration_spinner),
                (EditText) require(rootView, R.id.input));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
