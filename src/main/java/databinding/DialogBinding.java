package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The temporary status dialog (dialog, TemporaryStatusDialog): the status spinner and the text
 * input beside it.
 */
public final class DialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final Spinner spinner;
    public final EditText input;

    private DialogBinding(LinearLayout root, Spinner spinner, EditText input) {
        this.root = root;
        this.spinner = spinner;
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

    public static DialogBinding bind(View rootView) {
        return new DialogBinding(
                (LinearLayout) rootView,
                (Spinner) require(rootView, R.id.spinner),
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
