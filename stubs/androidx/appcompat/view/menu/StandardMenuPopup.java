// Stand-in for androidx.appcompat.view.menu.StandardMenuPopup (AndroidX appcompat, not served
// here): the single-list popup used on small screens, showing the one menu it is built with.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.View;

public final class StandardMenuPopup extends MenuPopup {
    private final boolean overflowOnly;

    public StandardMenuPopup(int popupStyleAttr, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        super(context, anchorView);
        this.overflowOnly = overflowOnly;
    }

    /** Only the menu given to the constructor is shown; a second menu is ignored. */
    @Override
    public void addMenu(MenuBuilder menu) {
        if (menus.isEmpty()) {
            super.addMenu(menu);
        }
    }
}
