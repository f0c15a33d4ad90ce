/*
 * Holds the views of one contact badge row: inflate builds the row from contact_badge_item, and
 * bind works on a row already inflated. The class is not final, and its constructor and require
 * are protected, so a subclass can build a binding from the same views or look up more views the
 * same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * One row of the contact badge (BaseBadgeViewHolder): the value text, the row layout, the left and
 * right strips of actions and the three icon buttons.
 */
public class ContactBadgeItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout ltItem;
    public final LinearLayout ltLeftActions;
    public final TextView txtValue;
    public final LinearLayout ltRightActions;
    public final ImageButton btnFirstAction;
    public final ImageButton btnSecondAction;
    public final ImageButton btnThirdAction;

    /**
     * Stores the views as given, with no checks; only bind runs them through require, so a
     * subclass that calls this with a null view gets a null field.
     */
    protected ContactBadgeItemBinding(LinearLayout root, LinearLayout ltItem, LinearLayout ltLeftActions,
            TextView txtValue, LinearLayout ltRightActions, ImageButton btnFirstAction,
            ImageButton btnSecondAction, ImageButton btnThirdAction) {
        this.root = root;
        this.ltItem = ltItem;
        this.ltLeftActions = ltLeftActions;
        this.txtValue = txtValue;
        this.ltRightActions = ltRightActions;
        this.btnFirstAction = btnFirstAction;
        this.btnSecondAction = btnSecondAction;
        this.btnThirdAction = btnThirdAction;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates against parent without attaching, so the root takes layout params from parent; it
     * is added to parent only when attachToParent is true, and in that case parent must not be
     * null.
     */
    public static ContactBadgeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.contact_badge_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The row must be a LinearLayout, and all seven child ids must resolve to views of the cast
     * types; lookups run in argument order, and the first missing id throws.
     */
    public static ContactBadgeItemBinding bind(View rootView) {
        return new ContactBadgeItemBinding(
                (LinearLayout) rootView,
                (LinearLayout) require(rootView, R.id.lt_item),
                (LinearLayout) require(rootView, R.id.lt_left_actions),
                (TextView) require(rootView, R.id.txt_value),
                (LinearLayout) require(rootView, R.id.lt_right_actions),
                (ImageButton) require(rootView, R.id.btn_first_action),
                (ImageButton) require(rootView, R.id.btn_second_action),
                (ImageButton) require(rootView, R.id.btn_third_action));
    }

    /**
     * Protected so subclasses can share it. The lookup covers the whole tree under rootView and
     * gives the first view with that id; on null, the exception message names the id's resource
     * entry.
     */
    protected static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
