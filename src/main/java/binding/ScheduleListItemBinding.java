package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One meeting row of the meeting list (schedule_list_item, ScheduleListAdapter): first the action
 * button, second the icon, third the name and fourth the details line. The adapter finds the views
 * and hands them over with the kind number of the row layout.
 */
public final class ScheduleListItemBinding implements ViewBinding {
    public final RelativeLayout root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final int kind;

    public ScheduleListItemBinding(RelativeLayout root, View first, View second, View third, View fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
