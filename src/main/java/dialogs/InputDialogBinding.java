/*
 * Turns the input dialog layout into typed view references: the inflate overloads create the views
 * and pass them to bind, which looks up the label and the text field by id and fails at once if
 * either is missing.
 */
package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.telvafen.syronor.R;

/**
 * The text input dialog (MultiTaskRunner's input dialog): the label above the field and the text
 * field.
 */
public final class InputDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView label;
    public final TextInputEditText input;

    private InputDialogBinding(LinearLayout root, TextView label, TextInputEditText input) {
        this.root = root;
        this.label = label;
        this.input = input;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent;
        // attaching is done separately below.
        View rootView = inflater.inflate(R.layout.input_dialog, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null; the one-argument overload
            // passes null with false.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static InputDialogBinding bind(View rootView) {
        // The cast requires the layout's top view to be a LinearLayout.
        return new InputDialogBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.label),
                (TextInputEditText) require(rootView, R.id.input));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // A missing view fails here, naming its id, rather than surfacing later as a null
            // field.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
