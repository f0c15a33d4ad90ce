// Stand-in for RxBinding's AdapterViewItemSelectionEvent (com.jakewharton.rxbinding, not served
// here): an item of the adapter view was selected.
package J5;

import android.view.View;
import android.widget.AdapterView;

public final class a_2 extends e_2 {
    /** The selected item's view. */
    public final View b;
    /** The selected item's position in the adapter. */
    public final int c;
    /** The selected item's row id. */
    public final long d;

    public a_2(AdapterView<?> view, View selectedView, int position, long id) {
        super(view);
        this.b = selectedView;
        this.c = position;
        this.d = id;
    }
}
