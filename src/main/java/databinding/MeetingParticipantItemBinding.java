/*
 * Inflates or binds one participant row and keeps its picture, two text lines and five action
 * buttons as final fields. inflate builds the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * One participant row of a meeting (ParticipantAdapter): picture, name and detail line, and the
 * join, dial, mute, drop and delete buttons.
 */
public final class MeetingParticipantItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final UserImage userImage;
    public final TextView title;
    public final TextView subTitle;
    public final ImageButton joinButton;
    public final ImageButton dialButton;
    public final ImageButton muteButton;
    public final ImageButton dropButton;
    public final ImageButton deleteButton;

    private MeetingParticipantItemBinding(LinearLayout root, UserImage userImage, TextView title, TextView subTitle,
            ImageButton joinButton, ImageButton dialButton, ImageButton muteButton, ImageButton dropButton,
            ImageButton deleteButton) {
        this.root = root;
        this.userImage = userImage;
        this.title = title;
        this.subTitle = subTitle;
        this.joinButton = joinButton;
        this.dialButton = dialButton;
        this.muteButton = muteButton;
        this.dropButton = dropButton;
        this.deleteButton = deleteButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
     * row itself when attachToParent is true. Item views given to a RecyclerView adapter need
     * false, because the list attaches them itself. With a null parent and attachToParent true,
     * addView throws.
     */
    public static MeetingParticipantItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.meeting_participant_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Casts the root to LinearLayout, so a layout whose top element is another type fails with
     * ClassCastException. Each child cast likewise requires the view with that id to be of the
     * expected class, UserImage for the picture and ImageButton for all five buttons.
     */
    public static MeetingParticipantItemBinding bind(View rootView) {
        return new MeetingParticipantItemBinding(
                (LinearLayout) rootView,
                (UserImage) require(rootView, R.id.user_image),
                (TextView) require(rootView, R.id.title),
                (TextView) require(rootView, R.id.sub_title),
                (ImageButton) require(rootView, R.id.join_button),
                (ImageButton) require(rootView, R.id.dial_button),
                (ImageButton) require(rootView, R.id.mute_button),
                (ImageButton) require(rootView, R.id.drop_button),
                (ImageButton) require(rootView, R.id.delete_button));
    }

    /**
     * A missing id throws with the id's resource name, which points to the layout entry;
     * findViewById checks the root and all its descendants, so the buttons may sit in nested
     * groups.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
