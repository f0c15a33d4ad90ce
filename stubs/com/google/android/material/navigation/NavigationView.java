// Stand-in for com.google.android.material.navigation.NavigationView (Material Components, served only
// from Google's repository): a drawer panel showing header views and the items of its menu (app:menu,
// app:headerLayout); tapping an item tells the item-selected listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends ScrollView {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final LinearLayout content;
    private final LinearLayout headers;
    private final LinearLayout items;
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headers = new LinearLayout(context);
        headers.setOrientation(LinearLayout.VERTICAL);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        content.addView(headers);
        content.addView(items);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // As the real panel: a surface of the theme's background colour, raised over the content it slides over.
        if (getBackground() == null) {
            android.util.TypedValue surface = new android.util.TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, surface, true)) {
                setBackgroundColor(surface.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT && surface.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT
                        ? surface.data : context.getColor(surface.resourceId));
            }
        }
        setElevation(16 * getResources().getDisplayMetrics().density);
        // The menu comes from a framework PopupMenu, so items added through getMenu() appear as
        // rows only after refreshItems or inflateMenu, unlike the library's panel, which redraws
        // itself when its menu changes.
        menu = new PopupMenu(context, this).getMenu();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                if (res == 0) continue;
                if ("menu".equals(name)) inflateMenu(res);
                else if ("headerLayout".equals(name)) inflateHeaderView(res);
            }
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, menu);
        refreshItems();
    }

    public View inflateHeaderView(int res) {
        View view = LayoutInflater.from(getContext()).inflate(res, headers, false);
        addHeaderView(view);
        return view;
    }

    public void addHeaderView(View view) {
        headers.addView(view);
    }

    public void removeHeaderView(View view) {
        headers.removeView(view);
    }

    public int getHeaderCount() {
        return headers.getChildCount();
    }

    public View getHeaderView(int index) {
        return headers.getChildAt(index);
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCheckedItem(int id) {
        MenuItem item = menu.findItem(id);
        if (item != null) item.setChecked(true);
    }

    public MenuItem getCheckedItem() {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) return menu.getItem(i);
        }
        return null;
    }

    /** Rebuilds the item rows from the menu (visible items only). */
    public void refreshItems() {
        items.removeAllViews();
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            // Rows show no highlight for the checked item and no group divider or submenu heading,
            // all of which the library's panel draws.
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            row.setPadding(pad, pad, pad, pad);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
                    item.setChecked(true);
                }
            });
            items.addView(row);
        }
    }
}
