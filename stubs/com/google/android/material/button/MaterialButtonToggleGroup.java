// Stand-in for com.google.android.material.button.MaterialButtonToggleGroup (Material Components, served
// only from Google's repository): a row of checkable buttons; with single selection, checking one
// unchecks the others.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialButtonToggleGroup extends LinearLayout {
    public interface OnButtonCheckedListener {
        void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked);
    }

    private final List<OnButtonCheckedListener> listeners = new ArrayList<>();
    private boolean singleSelection;

    public MaterialButtonToggleGroup(Context context) {
        this(context, null);
    }

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("singleSelection".equals(attrs.getAttributeName(i))) singleSelection = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    public boolean isSingleSelection() {
        return singleSelection;
    }

    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    public void addOnButtonCheckedListener(OnButtonCheckedListener listener) {
        listeners.add(listener);
    }

    public void removeOnButtonCheckedListener(OnButtonCheckedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> {
            // The library does not use click listeners for this. Here adding a child replaces the
            // child's own click listener, and with single selection a click on the checked button
            // keeps it checked, which the library does only when a selection is required.
            if (v instanceof Checkable) check(v.getId(), !((Checkable) v).isChecked() || singleSelection);
        });
    }

    public void check(int id) {
        check(id, true);
    }

    public void uncheck(int id) {
        check(id, false);
    }

    private void check(int id, boolean checked) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof Checkable)) continue;
            boolean target = child.getId() == id ? checked : (singleSelection && checked ? false : ((Checkable) child).isChecked());
            if (((Checkable) child).isChecked() != target) {
                ((Checkable) child).setChecked(target);
                for (OnButtonCheckedListener l : new ArrayList<>(listeners)) l.onButtonChecked(this, child.getId(), target);
            }
        }
    }

    /**
     * The library gives View.NO_ID unless the group is in single selection; this stub returns the
     * first checked child in any mode.
     */
    public int getCheckedButtonId() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable && ((Checkable) child).isChecked()) return child.getId();
        }
        return View.NO_ID;
    }

    public List<Integer> getCheckedButtonIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Checkable && ((Checkable) child).isChecked()) ids.add(child.getId());
        }
        return ids;
    }
}
