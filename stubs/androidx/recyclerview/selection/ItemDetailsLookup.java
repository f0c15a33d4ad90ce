// Stand-in for androidx.recyclerview.selection.ItemDetailsLookup (AndroidX recyclerview-selection,
// served only from Google's repository): tells the tracker which item (position and key) lies under a
// touch event.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The item under the event, or null when the event is over no item. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** One item of the list: its adapter position and its selection key. */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();
    }
}
