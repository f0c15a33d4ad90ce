// Stand-in for RxBinding's AdapterViewSelectionEvent (com.jakewharton.rxbinding, not served here):
// what a spinner's selection stream emits, either an item selected or nothing selected.
package J5;

import android.widget.AdapterView;

public abstract class e_2 {
    /** The adapter view the event came from. */
    public final AdapterView<?> a;

    protected e_2(AdapterView<?> view) {
        this.a = view;
    }
}
