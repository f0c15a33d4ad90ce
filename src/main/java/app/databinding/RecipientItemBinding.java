/*
 * Binds a chat recipient row, either by inflating recipient_item through one of the two inflate
 * overloads or by calling bind on a view inflated elsewhere. bind casts the root to LinearLayout
 * and requires the image, name and extension children, throwing if any is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;
import com.telvafen.widget.UserImage;

/**
 * One recipient row of the chat lists: the user image, the name and the extension number.
 */
public final class RecipientItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final UserImage image;
    public final TextView name;
    public final TextView extension;

    private RecipientItemBinding(LinearLayout root, UserImage image, TextView name, TextView extension) {
        this.root = root;
        this.image = image;
        this.name = name;
        this.extension = extension;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so no parent generates layout parameters for
     * the root. The container that later adds the view supplies its own.
     */
    public static RecipientItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecipientItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.recipient_item, parent, false);
        // Only with attachToParent true is parent used here; addView then makes it the row's
        // parent, and a null parent would fail.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public static RecipientItemBinding bind(View rootView) {
        return new RecipientItemBinding(
                (LinearLayout) rootView,
                (UserImage) require(rootView, R.id.image),
                (TextView) require(rootView, R.id.name),
                (TextView) require(rootView, R.id.extension));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
