package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The incoming calls screen: the list of ringing calls (activityHeader) that IncomingCallsActivity
 * fills.
 */
public final class IncomingCallsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView activityHeader;

    private IncomingCallsBinding(LinearLayout root, RecyclerView activityHeader) {
        this.root = root;
        this.activityHeader = activityHeader;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static IncomingCallsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncomingCallsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.incoming_calls, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static IncomingCallsBinding bind(View rootView) {
        return new IncomingCallsBinding(
                (LinearLayout) rootView,
                (RecyclerView) require(rootView, R.id.activity_header));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
