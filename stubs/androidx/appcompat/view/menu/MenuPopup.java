// Stand-in for androidx.appcompat.view.menu.MenuPopup (AndroidX appcompat, not served here):
// a popup window listing a menu's items next to an anchor view, with the settings its helper
// passes before show().
package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class MenuPopup implements ShowableListMenu {
    protected final Context context;
    protected final List<MenuBuilder> menus = new ArrayList<>();
    protected View anchorView;
    protected PopupWindow.OnDismissListener onDismissListener;
    protected MenuPresenter.Callback callback;
    protected boolean forceShowIcon;
    protected int gravity = Gravity.START;
    protected boolean showTitle;
    protected int horizontalOffset;
    protected int verticalOffset;
    private Rect epicenterBounds;
    private PopupWindow window;

    protected MenuPopup(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }

    public void addMenu(MenuBuilder menu) {
        if (menu != null) {
            menus.add(menu);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void setAnchorView(View anchor) {
        anchorView = anchor;
    }

    public void setCallback(MenuPresenter.Callback cb) {
        callback = cb;
    }

    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

    public void setGravity(int dropDownGravity) {
        gravity = dropDownGravity;
    }

    public void setShowTitle(boolean show) {
        showTitle = show;
    }

    public void setHorizontalOffset(int x) {
        horizontalOffset = x;
    }

    public void setVerticalOffset(int y) {
        verticalOffset = y;
    }

    public Rect getEpicenterBounds() {
        return epicenterBounds;
    }

    public void setEpicenterBounds(Rect bounds) {
        epicenterBounds = bounds;
    }

    @Override
    public void show() {
        if (isShowing() || anchorView == null) {
            return;
        }
        List<CharSequence> titles = new ArrayList<>();
        for (MenuBuilder menu : menus) {
            titles.addAll(menu.getTitles());
        }
        // Only titles are listed: forceShowIcon and showTitle are stored but never read, while
        // AppCompat can show item icons and a header with the menu title.
        ListView list = new ListView(context);
        // No item-click listener is set, so tapping an entry does nothing here; in AppCompat the
        // popup performs the tapped item's action.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setEpicenterBounds(epicenterBounds);
        window.setOnDismissListener(() -> {
            window = null;
            for (MenuBuilder menu : menus) {
                if (callback != null) {
                    callback.onCloseMenu(menu, true);
                }
            }
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        window.showAsDropDown(anchorView, horizontalOffset, verticalOffset, gravity);
    }

    @Override
    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return window != null && window.isShowing();
    }
}
