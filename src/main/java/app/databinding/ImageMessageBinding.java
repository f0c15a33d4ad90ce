/*
 * Holds the views of the contact badge screen, each found by id once from an image_message layout
 * through bind. No inflate method is offered, so the caller inflates the layout and passes its
 * root in. Every looked-up id is required, so a returned binding holds no null view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * The contact badge (image_message, ContactBadgeFragment): the content under the header, the
 * picture, title and subtitle, the primary, secondary, toggle and extra action buttons, the create
 * and edit contact buttons, the list of badge items and the footer. fab1 and fab2 are the create
 * and edit buttons again, under the names that send their presses to the contact form.
 */
public final class ImageMessageBinding implements ViewBinding {
    /**
     * The root must be the layout's LinearLayout; bind casts the passed view to it, and getRoot
     * returns it unchanged.
     */
    public final LinearLayout root;
    public final LinearLayout content;
    public final UserImage userImage;
    public final TextView title;
    public final TextView subtitle;
    public final ImageButton btnPrimaryAction;
    public final ImageButton btnSecondaryAction;
    public final Button btnToggleAction;
    public final ImageButton btnExtraAction;
    public final ImageButton btnCreateContact;
    public final ImageButton btnEditContact;
    public final RecyclerView list;
    public final TextView footer;
    /**
     * fab1 is looked up with btn_create_contact and fab2 with btn_edit_contact, so each is the
     * very view object held by btnCreateContact or btnEditContact. A click listener set through
     * one name replaces any listener set through the other.
     */
    public final ImageButton fab1;
    public final ImageButton fab2;

    private ImageMessageBinding(LinearLayout root, LinearLayout content, UserImage userImage, TextView title,
            TextView subtitle, ImageButton btnPrimaryAction, ImageButton btnSecondaryAction,
            Button btnToggleAction, ImageButton btnExtraAction, ImageButton btnCreateContact,
            ImageButton btnEditContact, RecyclerView list, TextView footer, ImageButton fab1,
            ImageButton fab2) {
        this.root = root;
        this.content = content;
        this.userImage = userImage;
        this.title = title;
        this.subtitle = subtitle;
        this.btnPrimaryAction = btnPrimaryAction;
        this.btnSecondaryAction = btnSecondaryAction;
        this.btnToggleAction = btnToggleAction;
        this.btnExtraAction = btnExtraAction;
        this.btnCreateContact = btnCreateContact;
        this.btnEditContact = btnEditContact;
        this.list = list;
        this.footer = footer;
        this.fab1 = fab1;
        this.fab2 = fab2;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as that
     * layout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Twelve distinct ids are looked up, two of them twice. A missing id throws on its first
     * lookup. btnToggleAction must be a Button and list a RecyclerView, so a layout with other
     * view types there fails with a ClassCastException.
     */
    public static ImageMessageBinding bind(View rootView) {
        return new ImageMessageBinding(
                (LinearLayout) rootView,
                (LinearLayout) require(rootView, R.id.content),
                (UserImage) require(rootView, R.id.user_image),
                (TextView) require(rootView, R.id.title),
                (TextView) require(rootView, R.id.subtitle),
                (ImageButton) require(rootView, R.id.btn_primary_action),
                (ImageButton) require(rootView, R.id.btn_secondary_action),
                (Button) require(rootView, R.id.btn_toggle_action),
                (ImageButton) require(rootView, R.id.btn_extra_action),
                (ImageButton) require(rootView, R.id.btn_create_contact),
                (ImageButton) require(rootView, R.id.btn_edit_contact),
                (RecyclerView) require(rootView, R.id.list),
                (TextView) require(rootView, R.id.footer),
                (ImageButton) require(rootView, R.id.btn_create_contact),
                (ImageButton) require(rootView, R.id.btn_edit_contact));
    }

    /**
     * The second lookup of the same id repeats the search and returns the same first match; on
     * null, the exception names the id's resource entry.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
