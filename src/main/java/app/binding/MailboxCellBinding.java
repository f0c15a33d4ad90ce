/*
 * Holds a voicemail row's ConstraintLayout root and nine child views as final fields. Unlike the
 * other bindings here it has no inflate, bind or ID lookup: the constructor is public and the
 * caller passes every view in, so nothing checks the views against a layout or for null.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvafen.widget.UserImage;

/**
 * One voicemail row (mailbox_cell, VoicemailsAdapter): the call-back, delete, play and close-
 * player buttons, the caller's picture, the title and subtitle lines, and the transcription button
 * and text.
 */
public final class MailboxCellBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton callBackButton;
    public final ImageButton deleteButton;
    public final ImageButton playButton;
    public final ImageButton playCloseButton;
    public final UserImage userImage;
    public final TextView title;
    public final TextView subtitle;
    public final TextView transcriptionButton;
    public final TextView transcription;

    /**
     * Arguments follow the field order; title, subtitle, transcriptionButton and transcription are
     * all TextViews, so swapping two of them compiles but wires the wrong views.
     */
    public MailboxCellBinding(ConstraintLayout root, ImageButton callBackButton, ImageButton deleteButton,
            ImageButton playButton, ImageButton playCloseButton, UserImage userImage, TextView title,
            TextView subtitle, TextView transcriptionButton, TextView transcription) {
        this.root = root;
        this.callBackButton = callBackButton;
        this.deleteButton = deleteButton;
        this.playButton = playButton;
        this.playCloseButton = playCloseButton;
        this.userImage = userImage;
        this.title = title;
        this.subtitle = subtitle;
        this.transcriptionButton = transcriptionButton;
        this.transcription = transcription;
    }

    /**
     * Returns the ConstraintLayout given as root, narrowing ViewBinding's View return type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
