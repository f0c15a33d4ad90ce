// Stand-in for RxBinding's TextViewAfterTextChangeEvent (com.jakewharton.rxbinding, not served
// here): a text view's text after a change.
package J5;

import android.text.Editable;
import android.widget.TextView;

public final class h {
    /** The text view whose text changed. */
    public final TextView a;
    /** Its text after the change. */
    public final Editable b;

    public h(TextView view, Editable text) {
        this.a = view;
        this.b = text;
    }
}
