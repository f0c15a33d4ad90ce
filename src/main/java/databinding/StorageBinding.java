/*
 * Inflates or binds the storage screen and keeps ten views as final fields: the name, the bar
 * container with four segment views, the prompt, the hint and the item list. Both inflate
 * overloads end in bind, which finds every view by id under the root and throws on the first one
 * that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The storage screen (StorageFragment, filled by storage.ui.StorageViewUpdater): the profile name,
 * the usage bar (barContainer with its four segments slot1 to slot4), the clean prompt with its
 * hint and the list of stored items.
 */
public final class StorageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView name;
    public final LinearLayout barContainer;
    /**
     * The segments are typed as plain View, so bind casts nothing for them and any view class with
     * the slot id is accepted.
     */
    public final View slot1;
    public final View slot2;
    public final View slot3;
    public final View slot4;
    public final TextView txtPrompt;
    public final TextView txtHint;
    public final RecyclerView recyclerView;

    private StorageBinding(LinearLayout root, TextView name, LinearLayout barContainer, View slot1,
            View slot2, View slot3, View slot4, TextView txtPrompt, TextView txtHint,
            RecyclerView recyclerView) {
        this.root = root;
        this.name = name;
        this.barContainer = barContainer;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.txtPrompt = txtPrompt;
        this.txtHint = txtHint;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null parent with no attach returns a detached root, without layout params derived from a
     * parent. The caller must add the root to a parent or hand it back as content.
     */
    public static StorageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false makes inflate return the new LinearLayout rather than the parent. That
     * matters because bind casts what it receives to LinearLayout.
     */
    public static StorageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.storage, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * The ten lookups run in constructor order, so the first absent id in that order names the
     * exception. slot1 to slot4 pass through without a cast, while the other views must match
     * their declared classes.
     */
    public static StorageBinding bind(View rootView) {
        return new StorageBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.name),
                (LinearLayout) require(rootView, R.id.bar_container),
                require(rootView, R.id.slot1),
                require(rootView, R.id.slot2),
                require(rootView, R.id.slot3),
                require(rootView, R.id.slot4),
                (TextView) require(rootView, R.id.txt_prompt),
                (TextView) require(rootView, R.id.txt_hint),
                (RecyclerView) require(rootView, R.id.recycler_view));
    }

    /**
     * Converts a null lookup into an exception naming the id's resource entry, which points
     * straight to the layout line that lacks it.
     */
    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
