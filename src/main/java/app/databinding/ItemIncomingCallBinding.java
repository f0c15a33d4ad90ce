package app.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvafen.widget.UserImage;

/**
 * The views of one incoming-call row (item_incoming_call). IncomingCallsAdapter finds them and
 * fills the fields one by one; CallItemViewHolder reads them under the names of what they show:
 * the three tappable areas (answer, drop, divert), the divert button and label, and the caller's
 * picture, number, name, extra line and description.
 */
public final class ItemIncomingCallBinding implements ViewBinding {
    public LinearLayout root;
    public TextView titleText;
    public TextView subtitleText;
    public ImageButton actionButton;
    public ConstraintLayout headerLayout;
    public ConstraintLayout contentLayout;
    public ConstraintLayout footerLayout;
    public TextView infoText;
    public TextView detailText;
    public TextView statusText;
    public UserImage userImage;

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public LinearLayout getRootLayout() {
        return root;
    }

    public ConstraintLayout getAnswerLayout() {
        return headerLayout;
    }

    public ConstraintLayout getDivertLayout() {
        return contentLayout;
    }

    public ConstraintLayout getDropLayout() {
        return footerLayout;
    }

    public ImageButton getDivertButton() {
        return actionButton;
    }

    public TextView getDescriptionText() {
        return titleText;
    }

    public TextView getDivertText() {
        return subtitleText;
    }

    public TextView getExtraText() {
        return infoText;
    }

    public TextView getNameText() {
        return detailText;
    }

    public TextView getNumberText() {
        return statusText;
    }
}
