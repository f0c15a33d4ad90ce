package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The problem report screen (fragment_log_report, LogReportFragment): the send button, the title
 * and description labels, the description field and the reporter's name field.
 */
public final class FragmentLogReportBinding implements ViewBinding {
    public final RelativeLayout root;
    public final View reportButton;
    public final TextView descriptionLabel;
    public final TextView titleLabel;
    public final EditText descriptionInput;
    public final EditText nameInput;

    public FragmentLogReportBinding(RelativeLayout root, View reportButton, TextView descriptionLabel,
            TextView titleLabel, EditText descriptionInput, EditText nameInput) {
        this.root = root;
        this.reportButton = reportButton;
        this.descriptionLabel = descriptionLabel;
        this.titleLabel = titleLabel;
        this.descriptionInput = descriptionInput;
        this.nameInput = nameInput;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
