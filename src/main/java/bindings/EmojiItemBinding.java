package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One emoji of the feedback emoji row (item_emoji, EmojiAdapter): the row layout, which shows the
 * selection, and the emoji text. The adapter finds the views and hands them over.
 */
public final class EmojiItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView emojiText;

    public EmojiItemBinding(LinearLayout rootLayout, TextView emojiText) {
        this.rootLayout = rootLayout;
        this.emojiText = emojiText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
