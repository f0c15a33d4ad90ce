/*
 * Gives a contact row's views to adapters and listeners as fields, copied once from a generated
 * binding in the constructor. Several fields are second names for the same view, so code that
 * reads the row under different field names still reaches one shared widget. Any change to a view
 * in the layout shows through every alias of it.
 */
package app.contacts2;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactItemBinding;
import com.telvafen.widget.UserImage;

public final class ContactViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views a row fills with a contact's details, and its buttons for each kind of contact action.
     */
    public final TextView nameText;
    public final TextView companyText;
    public final TextView departmentText;
    public final TextView titleText;
    public final ImageView photoView;
    public final UserImage userImage;
    public final LinearLayout contactRow;
    public final ImageButton callButton;
    public final ImageButton emailButton;
    public final ImageButton chatButton;
    public final ImageButton videoButton;
    public final ImageButton smsButton;
    public final ImageButton moreButton;
    // The row parts the contacts list adapter (ContactsAdapter) binds.
    public final TextView nameView;
    public final TextView numberView;
    public final ImageView typeIcon;
    public final TextView bridgeNameView;
    public final TextView statusView;
    public final LinearLayout actionsContainer;
    public final ImageButton firstActionButton;
    public final ImageButton secondActionButton;
    public final ImageButton deleteButton;
    // The dual-action buttons as the row's voice and video actions (ContactClickListener).
    public final ImageButton voiceAction;
    public final ImageButton videoAction;
    // The anchors a row's context menu opens at, for a long press (contactView) and for its more
    // button (item): the more button, the view the contacts screen registers for the menu.
    public final android.view.View contactView;
    public final android.view.View item;

    /**
     * The casts require the binding's root to be a RelativeLayout, its user image to be a
     * UserImage, and the six action buttons to be ImageButtons. A layout with other view types
     * throws ClassCastException when the holder is built.
     */
    public ContactViewHolder(ContactItemBinding binding) {
        super((RelativeLayout) binding.root);
        this.nameText = binding.nameText;
        this.companyText = binding.companyText;
        this.departmentText = binding.departmentText;
        this.titleText = binding.titleText;
        this.photoView = binding.photoView;
        this.userImage = (UserImage) binding.userImage;
        this.contactRow = binding.contactRow;
        this.callButton = (ImageButton) binding.callButton;
        this.emailButton = (ImageButton) binding.emailButton;
        this.chatButton = (ImageButton) binding.chatButton;
        this.videoButton = (ImageButton) binding.videoButton;
        this.smsButton = (ImageButton) binding.smsButton;
        this.moreButton = (ImageButton) binding.moreButton;
        // nameView is the same TextView as nameText, so text set through either name shows in one
        // place.
        this.nameView = binding.nameText;
        this.numberView = binding.numberText;
        this.typeIcon = binding.typeIcon;
        this.bridgeNameView = binding.bridgeNameText;
        this.statusView = binding.statusText;
        this.actionsContainer = binding.actionsContainer;
        this.firstActionButton = binding.firstActionButton;
        this.secondActionButton = binding.secondActionButton;
        this.deleteButton = binding.deleteButton;
        // These are the same buttons as firstActionButton and secondActionButton. A click listener
        // set through one name replaces any listener set through the other.
        this.voiceAction = binding.firstActionButton;
        this.videoAction = binding.secondActionButton;
        // Both anchor fields reference the more button itself, not separate views.
        this.contactView = binding.moreButton;
        this.item = binding.moreButton;
    }
}
