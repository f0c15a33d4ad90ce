package W2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvafen.syronor.R;

/**
 * The SMS number dialog's view (SmsNumberDialog, layout sms_number_dialog): a heading above the
 * phone number field and the field's layout (which shows a wrong number's error), in a vertical
 * container that the dialog builder takes as its view.
 */
public final class SmsNumberDialogBinding implements ViewBinding {
    public final LinearLayout container;
    public final TextView titleView;
    public final TextInputLayout inputLayout;
    public final TextInputEditText numberInput;

    private SmsNumberDialogBinding(LinearLayout container, TextView titleView, TextInputLayout inputLayout,
            TextInputEditText numberInput) {
        this.container = container;
        this.titleView = titleView;
        this.inputLayout = inputLayout;
        this.numberInput = numberInput;
    }

    /** The text field, under the name the dialogs' click handlers read it by. */
    public TextInputEditText getInput() {
        return numberInput;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }

    public static SmsNumberDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SmsNumberDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.sms_number_dialog, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static SmsNumberDialogBinding bind(View rootView) {
        return new SmsNumberDialogBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.title_view),
                (TextInputLayout) require(rootView, R.id.input_layout),
                (TextInputEditText) require(rootView, R.id.number_input));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
