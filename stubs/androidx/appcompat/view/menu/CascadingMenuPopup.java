// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup (AndroidX appcompat, not served
// here): the popup used on larger screens, listing every menu added to it.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.View;

public final class CascadingMenuPopup extends MenuPopup {
    private final int popupStyleAttr;
    private final boolean overflowOnly;

    public CascadingMenuPopup(Context context, View anchor, int popupStyleAttr, boolean overflowOnly) {
        super(context, anchor);
        this.popupStyleAttr = popupStyleAttr;
        this.overflowOnly = overflowOnly;
    }
}
