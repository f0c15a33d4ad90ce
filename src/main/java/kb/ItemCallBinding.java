package kb;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One call row of the dialer's call list (item_call, CallListAdapter): the call's state and its
 * text. The adapter finds the views and hands them over.
 */
public final class ItemCallBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView calllistviewItemState;
    public final TextView calllistviewItemText;

    public ItemCallBinding(ConstraintLayout rootView, TextView calllistviewItemState,
            TextView calllistviewItemText) {
        this.rootView = rootView;
        this.calllistviewItemState = calllistviewItemState;
        this.calllistviewItemText = calllistviewItemText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
