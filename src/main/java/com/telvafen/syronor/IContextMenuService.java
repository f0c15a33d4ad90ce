/*
 * Contract for showing and hiding a context menu tied to a View.
 */
package com.telvafen.syronor;

import android.view.View;

public interface IContextMenuService {
    void showContextMenu(View v);
    void hideContextMenu(View v);
}
