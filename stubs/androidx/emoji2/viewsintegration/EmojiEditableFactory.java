// Stand-in for androidx.emoji2.viewsintegration.EmojiEditableFactory (AndroidX emoji2, not served
// here): the one Editable.Factory shared by every EditText that shows emoji. The callers build it
// once under the lock and keep it in instance; watcherClass is the framework's DynamicLayout watcher
// class when it could be looked up. Without emoji2 the editables are the framework's own.
package androidx.emoji2.viewsintegration;

import android.text.Editable;

public class EmojiEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EmojiEditableFactory instance;
    public static Class<?> watcherClass;

    public EmojiEditableFactory() {
    }

    @Override
    public Editable newEditable(CharSequence source) {
        return super.newEditable(source);
    }
}
