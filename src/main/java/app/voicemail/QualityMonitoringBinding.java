/*
 * Inflates dialog_quality_monitoring, or wraps a view that already exists, and holds its root, its
 * title text and its interval spinner. inflate adds the view to the parent only when asked, then
 * hands it to bind.
 */
package app.voicemail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * The views of dialog_quality_monitoring that QualityMonitoringEnableDialog reads: the text naming
 * the extension and the spinner of monitoring intervals.
 */
public final class QualityMonitoringBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final Spinner intervalSpinner;

    private QualityMonitoringBinding(LinearLayout root, TextView title, Spinner intervalSpinner) {
        this.root = root;
        this.title = title;
        this.intervalSpinner = intervalSpinner;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static QualityMonitoringBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout's root, which bind casts to
        // LinearLayout. Inflating with attach set would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_quality_monitoring, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QualityMonitoringBinding bind(View root) {
        // requireViewById throws when either view is missing, so a binding never holds a null
        // field.
        return new QualityMonitoringBinding((LinearLayout) root,
                root.requireViewById(R.id.title), root.requireViewById(R.id.interval_spinner));
    }
}
