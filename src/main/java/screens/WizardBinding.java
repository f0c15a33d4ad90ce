package screens;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The wizard screen (fragment_wizard, WizardFragment): the pager that shows the steps. The
 * fragment finds the pager and hands it over with the kind number of the layout.
 */
public final class WizardBinding implements ViewBinding {
    public final int kind;
    public final View pager;
    public final LinearLayout root;

    public WizardBinding(int kind, View pager, LinearLayout root) {
        this.kind = kind;
        this.pager = pager;
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
