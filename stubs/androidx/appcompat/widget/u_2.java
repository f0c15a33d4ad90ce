// Stand-in for androidx.appcompat.widget.AppCompatEditText under its short name (AndroidX appcompat,
// served only from Google's repository): the edit text an input method commits content to.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class u_2 extends AppCompatEditText {
    public u_2(Context context) {
        super(context);
    }

    public u_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
