package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The temporary status form that ForwardingCallbacks reads: the profile and duration spinners and
 * the message field.
 */
public final class TemporaryStatusBinding implements ViewBinding {
    public final LinearLayout root;
    public final Spinner profileSpinner;
    public final Spinner durationSpinner;
    public final EditText message;

    private TemporaryStatusBinding(LinearLayout root, Spinner profileSpinner, Spinner durationSpinner,
            EditText message) {
        this.root = root;
        this.profileSpinner = profileSpinner;
        this.durationSpinner = durationSpinner;
        this.message = message;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TemporaryStatusBinding bind(View rootView) {
        return new TemporaryStatusBinding(
                (LinearLayout) rootView,
                (Spinner) require(rootView, R.id.profile_spinner),
                (Spinner) require(rootView, R.id.duration_spinner),
                (EditText) require(rootView, R.id.message));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
