/*
 * Binds an already inflated presence row. bind casts the given view to the row's LinearLayout root
 * and looks up the five children by id, so a caller gets either a full binding or an exception.
 * There is no inflate method, so the row view has to be created by the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * One row of the team presence list (layout_presence_row, PresenceAdapter): picture, name, status
 * details and the call and SMS buttons shown in selection mode.
 */
public final class LayoutPresenceRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final UserImage image;
    public final TextView title;
    public final TextView details;
    public final ImageButton callButton;
    public final ImageButton smsButton;

    /**
     * The constructor is private, so bind is the only way in, and every child field it fills has
     * passed the null check in require.
     */
    private LayoutPresenceRowBinding(LinearLayout root, UserImage image, TextView title, TextView details,
            ImageButton callButton, ImageButton smsButton) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.details = details;
        this.callButton = callButton;
        this.smsButton = smsButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A root that is not a LinearLayout, or a child of another type, fails with ClassCastException
     * at its cast. A missing child fails in require before the binding is built.
     */
    public static LayoutPresenceRowBinding bind(View rootView) {
        return new LayoutPresenceRowBinding(
                (LinearLayout) rootView,
                (UserImage) require(rootView, R.id.image),
                (TextView) require(rootView, R.id.title),
                (TextView) require(rootView, R.id.details),
                (ImageButton) require(rootView, R.id.call_button),
                (ImageButton) require(rootView, R.id.sms_button));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
