package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.widget.UserImage;

/**
 * The views of the call info panel (the dialer's CallInfoView): the call icon, the user image,
 * the text column and its four lines. CallInfoView inflates the layout into itself, finds the
 * views and hands them over in layout order.
 */
public final class CallInfoBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView iconView;
    public final UserImage userImage;
    public final LinearLayout textContainer;
    public final TextView firstLine;
    public final TextView secondLine;
    public final TextView thirdLine;
    public final TextView fourthLine;

    public CallInfoBinding(RelativeLayout root, ImageView iconView, UserImage userImage, LinearLayout textContainer,
            TextView firstLine, TextView secondLine, TextView thirdLine, TextView fourthLine) {
        this.root = root;
        this.iconView = iconView;
        this.userImage = userImage;
        this.textContainer = textContainer;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.fourthLine = fourthLine;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
