// Stand-in for androidx.preference.PreferenceGroup (AndroidX preference, served only from Google's
// repository): a preference holding other preferences.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps child preferences sorted by their order, inserting each new one after any child of equal
 * order, and collectVisible lists the visible rows depth first. Unlike the library, addPreference
 * here never calls onPrepareAddPreference and never checks for a duplicate key or for a preference
 * that already has a parent; it always returns true.
 */
public abstract class PreferenceGroup extends Preference {
    private final List<Preference> children = new ArrayList<>();
    private boolean orderingAsAdded = true;
    private int nextOrder = 0;
    /** How many children show before the "show more" item; all by default. */
    private int initialExpandedChildrenCount = Integer.MAX_VALUE;

    public PreferenceGroup(Context context) {
        super(context);
    }

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrderingAsAdded(boolean orderingAsAdded) {
        this.orderingAsAdded = orderingAsAdded;
    }

    public boolean isOrderingAsAdded() {
        return orderingAsAdded;
    }

    public int getPreferenceCount() {
        return children.size();
    }

    public Preference getPreference(int index) {
        return children.get(index);
    }

    public boolean addPreference(Preference preference) {
        if (children.contains(preference)) return true;
        if (preference.getOrder() == DEFAULT_ORDER && orderingAsAdded) preference.setOrder(nextOrder++);
        int index = 0;
        while (index < children.size() && children.get(index).compareTo(preference) <= 0) index++;
        children.add(index, preference);
        preference.parent = this;
        if (getPreferenceManager() != null) preference.onAttachedToHierarchy(getPreferenceManager());
        notifyHierarchyChanged();
        return true;
    }

    public boolean removePreference(Preference preference) {
        boolean removed = children.remove(preference);
        if (removed) {
            preference.parent = null;
            notifyHierarchyChanged();
        }
        return removed;
    }

    public boolean removePreferenceRecursively(CharSequence key) {
        Preference preference = findPreference(key);
        return preference != null && preference.getParent() != null && preference.getParent().removePreference(preference);
    }

    public void removeAll() {
        for (Preference p : children) p.parent = null;
        children.clear();
        notifyHierarchyChanged();
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        if (key == null) throw new IllegalArgumentException("Key cannot be null");
        if (key.toString().equals(getKey())) return (T) this;
        for (Preference p : children) {
            if (key.toString().equals(p.getKey())) return (T) p;
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).findPreference(key);
                if (found != null) return (T) found;
            }
        }
        return null;
    }

    @Override
    void onAttachedToHierarchy(PreferenceManager manager) {
        super.onAttachedToHierarchy(manager);
        for (Preference p : children) p.onAttachedToHierarchy(manager);
    }

    /** The visible rows under this group, in order (groups that are not screens show as headers). */
    void collectVisible(List<Preference> out) {
        for (Preference p : children) {
            if (!p.isVisible()) continue;
            out.add(p);
            if (p instanceof PreferenceGroup) ((PreferenceGroup) p).collectVisible(out);
        }
    }

    public void setInitialExpandedChildrenCount(int expandedCount) {
        initialExpandedChildrenCount = expandedCount;
    }

    public int getInitialExpandedChildrenCount() {
        return initialExpandedChildrenCount;
    }
}
