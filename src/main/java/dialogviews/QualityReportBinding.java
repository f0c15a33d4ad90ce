package dialogviews;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The call quality report dialog (dialog_quality_report, QualityReportDialog): the description
 * of the quality and the MOS summary line. The dialog finds the views and hands them over.
 */
public final class QualityReportBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView desc;
    public final TextView mos;

    public QualityReportBinding(LinearLayout root, TextView desc, TextView mos) {
        this.root = root;
        this.desc = desc;
        this.mos = mos;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
