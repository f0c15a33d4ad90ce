/*
 * Abstract callback set. Subclasses must supply flags, context, showing state, enabling, key
 * handling, visibility, title and title display, redraw, update, show, hide and close. onKeyEvent,
 * collapse, refresh, expand, release and startActionMode come with defaults that do nothing and
 * return false or null.
 */
package app.shared;

import android.content.Context;
import android.view.KeyEvent;
import app.actionmode.ActionMode2;
import S6.ConferenceFunction;

public abstract class ToolbarCallbacks {
    public abstract int getFlags();

    public abstract Context getContext();

    public abstract boolean isShowing();

    public abstract void setEnabled(boolean value);

    public abstract boolean onKey(int keyCode, KeyEvent event);

    public boolean onKeyEvent(KeyEvent pressedKey) {
        return false;
    }

    public boolean collapse() {
        return false;
    }

    public boolean refresh() {
        return false;
    }

    public void release() {
    }

    public abstract void close();

    public abstract void hide();

    public abstract void setRedraw(boolean redraw);

    public abstract void setShowTitle(boolean title);

    public abstract void show();

    public abstract void setTitle(CharSequence title);

    public abstract void setVisible(boolean visible);

    public abstract void update();

    /**
     * Returns null unless a subclass overrides it, so callers of the default get no ActionMode2
     * and must handle null.
     */
    public ActionMode2 startActionMode(ConferenceFunction callback) {
        return null;
    }

    public boolean expand() {
        return false;
    }
}
