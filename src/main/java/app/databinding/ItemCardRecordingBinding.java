package app.databinding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.widget.UserImage;

/**
 * One recording row (item_card_recording, RecordingsAdapter): its two buttons, the picture and its
 * three text lines. The adapter finds the views and hands them over.
 */
public final class ItemCardRecordingBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final UserImage userImage;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ItemCardRecordingBinding(RelativeLayout root, ImageButton firstButton, ImageButton secondButton,
            UserImage userImage, TextView firstText, TextView secondText, TextView thirdText) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.userImage = userImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
