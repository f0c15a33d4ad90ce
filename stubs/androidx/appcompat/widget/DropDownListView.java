// Stand-in for androidx.appcompat.widget.DropDownListView (AndroidX appcompat, served only from
// Google's repository): the list a ListPopupWindow shows; its selection can be hidden (while the
// user types or touches) and shown again.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListView;

public class DropDownListView extends ListView {
    private boolean listSelectionHidden;

    public DropDownListView(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        listSelectionHidden = hidden;
    }

    public boolean isListSelectionHidden() {
        return listSelectionHidden;
    }
}
