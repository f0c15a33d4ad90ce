/*
 * Holds the twenty-one child views of one contacts list row plus its RelativeLayout root, each
 * found once by id, so a view holder can fill the row without searching again. inflate makes the
 * row from contact_item and binds it, while bind works on a row already inflated. Every view is
 * required, so the layout has to contain all of them, even those a given row leaves unused.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * One contact row of the contacts list (ContactViewHolder): picture, name, company, department and
 * title, and the row of action buttons.
 */
public final class ContactItemBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout here, not a LinearLayout as in the other row bindings, so code
     * that casts it must use that type.
     */
    public final RelativeLayout root;
    public final UserImage userImage;
    public final ImageView photoView;
    public final TextView nameText;
    public final TextView companyText;
    public final TextView departmentText;
    public final TextView titleText;
    public final LinearLayout contactRow;
    public final ImageButton callButton;
    public final ImageButton emailButton;
    public final ImageButton chatButton;
    public final ImageButton videoButton;
    public final ImageButton smsButton;
    public final ImageButton moreButton;
    public final TextView numberText;
    public final ImageView typeIcon;
    public final TextView bridgeNameText;
    public final TextView statusText;
    public final LinearLayout actionsContainer;
    public final ImageButton firstActionButton;
    public final ImageButton secondActionButton;
    public final ImageButton deleteButton;

    /**
     * The argument order must match the order in which bind passes the looked-up views. Since many
     * arguments share a type (ImageButton, TextView), swapping two of them in either place still
     * compiles but binds the wrong view to a field.
     */
    private ContactItemBinding(RelativeLayout root, UserImage userImage, ImageView photoView,
            TextView nameText, TextView companyText, TextView departmentText, TextView titleText,
            LinearLayout contactRow, ImageButton callButton, ImageButton emailButton, ImageButton chatButton,
            ImageButton videoButton, ImageButton smsButton, ImageButton moreButton, TextView numberText, ImageView typeIcon, TextView bridgeNameText, TextView statusText, LinearLayout actionsContainer, ImageButton firstActionButton, ImageButton secondActionButton, ImageButton deleteButton) {
        this.root = root;
        this.userImage = userImage;
        this.photoView = photoView;
        this.nameText = nameText;
        this.companyText = companyText;
        this.departmentText = departmentText;
        this.titleText = titleText;
        this.contactRow = contactRow;
        this.callButton = callButton;
        this.emailButton = emailButton;
        this.chatButton = chatButton;
        this.videoButton = videoButton;
        this.smsButton = smsButton;
        this.moreButton = moreButton;
        this.numberText = numberText;
        this.typeIcon = typeIcon;
        this.bridgeNameText = bridgeNameText;
        this.statusText = statusText;
        this.actionsContainer = actionsContainer;
        this.firstActionButton = firstActionButton;
        this.secondActionButton = secondActionButton;
        this.deleteButton = deleteButton;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the row's own
     * layout type without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The row is inflated against parent but not attached, so its root gets parent's layout
     * params; addView runs only when attachToParent is true, and then parent must not be null.
     */
    public static ContactItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.contact_item, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Lookups run in field order, and the first missing id throws, so no binding is returned for a
     * layout that matches only in part. A root that is not a RelativeLayout, or a child of another
     * type than its cast, fails with a ClassCastException.
     */
    public static ContactItemBinding bind(View rootView) {
        return new ContactItemBinding(
                (RelativeLayout) rootView,
                (UserImage) require(rootView, R.id.user_image),
                (ImageView) require(rootView, R.id.photo_view),
                (TextView) require(rootView, R.id.name_text),
                (TextView) require(rootView, R.id.company_text),
                (TextView) require(rootView, R.id.department_text),
                (TextView) require(rootView, R.id.title_text),
                (LinearLayout) require(rootView, R.id.contact_row),
                (ImageButton) require(rootView, R.id.call_button),
                (ImageButton) require(rootView, R.id.email_button),
                (ImageButton) require(rootView, R.id.chat_button),
                (ImageButton) require(rootView, R.id.video_button),
                (ImageButton) require(rootView, R.id.sms_button),
                (ImageButton) require(rootView, R.id.more_button),
                (TextView) require(rootView, R.id.number_text),
                (ImageView) require(rootView, R.id.type_icon),
                (TextView) require(rootView, R.id.bridge_name_text),
                (TextView) require(rootView, R.id.status_text),
                (LinearLayout) require(rootView, R.id.actions_container),
                (ImageButton) require(rootView, R.id.first_action_button),
                (ImageButton) require(rootView, R.id.second_action_button),
                (ImageButton) require(rootView, R.id.delete_button));
    }

    /**
     * findViewById searches every level under rootView and returns the first match; a null result
     * is turned into an exception naming the id's resource entry instead of being returned.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
