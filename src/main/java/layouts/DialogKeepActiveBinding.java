package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The views of dialog_keep_active that KeepActiveDialog reads: the root it sets as the dialog's
 * view and the text view that shows the explanation when there is one.
 */
public final class DialogKeepActiveBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView textView;

    private DialogKeepActiveBinding(LinearLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogKeepActiveBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_keep_active, null, false));
    }

    public static DialogKeepActiveBinding bind(View rootView) {
        TextView textView = rootView.findViewById(R.id.keep_active_text);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.keep_active_text));
        }
        return new DialogKeepActiveBinding((LinearLayout) rootView, textView);
    }
}
