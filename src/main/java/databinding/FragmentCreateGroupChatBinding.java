package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The first step of creating a group chat: the contact list to pick participants from and the next
 * button.
 */
public final class FragmentCreateGroupChatBinding implements ViewBinding {
    public final LinearLayout root;

    private FragmentCreateGroupChatBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentCreateGroupChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_create_group_chat, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static FragmentCreateGroupChatBinding bind(View rootView) {
        return new FragmentCreateGroupChatBinding(
                (LinearLayout) rootView);
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
