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
 * The storage screen (StorageFragment): the profile name, the usage bar with its name, a hint and
 * the list of stored items.
 */
public final class StorageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView profileName;
    public final TextView storageStateName;
    public final StorageStateBinding storageState;
    public final TextView hint;
    public final RecyclerView recyclerView;

    private StorageBinding(LinearLayout root, TextView profileName, TextView storageStateName,
            StorageStateBinding storageState, TextView hint, RecyclerView recyclerView) {
        this.root = root;
        this.profileName = profileName;
        this.storageStateName = storageStateName;
        this.storageState = storageState;
        this.hint = hint;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static StorageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StorageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.storage, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static StorageBinding bind(View rootView) {
        return new StorageBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.profile_name),
                (TextView) require(rootView, R.id.storage_state_name),
                StorageStateBinding.bind(require(rootView, R.id.storage_state)),
                (TextView) require(rootView, R.id.hint),
                (RecyclerView) require(rootView, R.id.recycler_view));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
