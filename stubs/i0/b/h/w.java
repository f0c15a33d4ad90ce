// Stand-in for AppCompat's AppCompatTextView (AndroidX appcompat, not served here) under the shrunk
// name i0.b.h.w that the widgets extend: the AppCompatTextView stand-in under that name.
package i0.b.h;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class w extends AppCompatTextView {
    public w(Context context) {
        super(context);
    }

    public w(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public w(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
