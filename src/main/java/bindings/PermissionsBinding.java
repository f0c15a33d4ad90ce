package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The permissions step of the wizard (fragment_wizard_permissions, WizardPermissionsFragment):
 * the button that asks for the permissions and the text that explains them. The fragment finds
 * the views and hands them over with the kind number of the layout.
 */
public final class PermissionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final View button;
    public final View text;
    public final int kind;

    public PermissionsBinding(LinearLayout root, View button, View text, int kind) {
        this.root = root;
        this.button = button;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
