/*
 * Builds the emergency-call dialog's view holder in one of two ways: inflate creates the layout
 * and then calls bind, or bind wraps a root that already exists. bind finds the three child views
 * by id and fails fast, naming the first one it cannot find. Once built, the holder keeps fixed
 * references, so callers never look the views up again.
 */
package kb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telvafen.syronor14.R;

/**
 * The views of the emergency-call dialog's layout (R.layout.dialog_emergency_call): the message
 * and the two buttons, one calling through the system dialer, one placing a regular call.
 */
public final class EmergencyCallBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton emergencyCallBtn;
    public final TextView messageLbl;
    public final MaterialButton regularCallBtn;

    public EmergencyCallBinding(LinearLayout rootView, MaterialButton emergencyCallBtn,
            TextView messageLbl, MaterialButton regularCallBtn) {
        this.rootView = rootView;
        this.emergencyCallBtn = emergencyCallBtn;
        this.messageLbl = messageLbl;
        this.regularCallBtn = regularCallBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with attachToParent false and only then added to parent. Inflating
     * with true would return the parent instead of the layout's root, and bind needs the root.
     * When attachToParent is true, parent must not be null.
     */
    public static EmergencyCallBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_emergency_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nested checks run in a fixed order: emergency button, message, regular button. id always
     * holds the id of the view checked last. If, say, message_lbl is absent, id is still
     * R.id.message_lbl when control falls out of the ifs, so the error names that view.
     */
    public static EmergencyCallBinding bind(View rootView) {
        int id = R.id.emergency_call_btn;
        MaterialButton emergencyCallBtn = ViewBindings.findChildViewById(rootView, id);
        if (emergencyCallBtn != null) {
            id = R.id.message_lbl;
            TextView messageLbl = ViewBindings.findChildViewById(rootView, id);
            if (messageLbl != null) {
                id = R.id.regular_call_btn;
                MaterialButton regularCallBtn = ViewBindings.findChildViewById(rootView, id);
                if (regularCallBtn != null) {
                    return new EmergencyCallBinding((LinearLayout) rootView, emergencyCallBtn,
                            messageLbl, regularCallBtn);
                }
            }
        }
        // This line is reached only when a lookup returned null. The root must be a LinearLayout
        // for the success path to cast it.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
