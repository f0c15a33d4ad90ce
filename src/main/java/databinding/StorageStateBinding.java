/*
 * Binds an already inflated storage usage layout and keeps its total and percentage text and the
 * progress view. The class only binds, so the layout must be inflated or included by the caller
 * before bind.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The storage usage bar of the storage screen: the total, the percentage and the bar whose width
 * shows it.
 */
public final class StorageStateBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView total;
    public final TextView percentage;
    public final View progress;

    private StorageStateBinding(LinearLayout root, TextView total, TextView percentage, View progress) {
        this.root = root;
        this.total = total;
        this.percentage = percentage;
        this.progress = progress;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * progress is taken as a plain View without a cast, so any view class with that id satisfies
     * it. total and percentage must be TextViews, or the cast throws ClassCastException.
     */
    public static StorageStateBinding bind(View rootView) {
        return new StorageStateBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.total),
                (TextView) require(rootView, R.id.percentage),
                require(rootView, R.id.progress));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
