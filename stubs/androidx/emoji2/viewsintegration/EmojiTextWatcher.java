// Stand-in for androidx.emoji2.viewsintegration.EmojiTextWatcher (AndroidX emoji2, not served
// here): the watcher an EditText gets so typed text has its emoji replaced by EmojiCompat spans.
// Without emoji2 there is no EmojiCompat to process with, so the text is left as typed.
package androidx.emoji2.viewsintegration;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EmojiTextWatcher implements TextWatcher {
    private final EditText editText;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
