package c7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvafen.syronor.R;

/**
 * One number or address of a contact (contact_info_call_item): the clickable area, the value and
 * the kind's label.
 */
public final class ContactInfoCallItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView clicker;
    public final TextView number;
    public final TextView title;

    private ContactInfoCallItemBinding(LinearLayout root, TextView clicker, TextView number, TextView title) {
        this.root = root;
        this.clicker = clicker;
        this.number = number;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates the item into parent's layout parameters without attaching it. */
    public static ContactInfoCallItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.contact_info_call_item, parent, false);
        return new ContactInfoCallItemBinding((LinearLayout) view,
                view.findViewById(R.id.clicker),
                view.findViewById(R.id.lbl_number),
                view.findViewById(R.id.lbl_title));
    }
}
