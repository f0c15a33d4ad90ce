package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The views of image_message that ContactBadgeFragment reads: title, subtitle, the list of badge
 * items, the footer and the two action buttons.
 */
public final class ImageMessageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final TextView subtitle;
    public final RecyclerView list;
    public final TextView footer;
    public final ImageButton fab1;
    public final ImageButton fab2;

    private ImageMessageBinding(LinearLayout root, TextView title, TextView subtitle, RecyclerView list,
            TextView footer, ImageButton fab1, ImageButton fab2) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.list = list;
        this.footer = footer;
        this.fab1 = fab1;
        this.fab2 = fab2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ImageMessageBinding bind(View rootView) {
        return new ImageMessageBinding(
                (LinearLayout) rootView,
                (TextView) require(rootView, R.id.title),
                (TextView) require(rootView, R.id.subtitle),
                (RecyclerView) require(rootView, R.id.list),
                (TextView) require(rootView, R.id.footer),
                (ImageButton) require(rootView, R.id.fab1),
                (ImageButton) require(rootView, R.id.fab2));
    }

    private static View require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
