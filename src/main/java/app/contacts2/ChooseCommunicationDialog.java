/*
 * Shows a cancelable dialog built from an inflated layout that holds a button, a message text and
 * a list, and it wires these three views together. The list's CommunicationAdapter gets the given
 * select and deselect lists. The adapter and the button's DialogClickListener2 also receive the
 * same two new empty lists, toSelect and toDeselect, which are the state they share. A
 * DialogCloseStep wrapping the dialog is subscribed to the isOpen emitter, which the button's
 * listener also receives.
 */
package app.contacts2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogClickListener2;
import app.dialog.DialogWrapper;
import app.shared.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import callback.DialogCloseStep;
import state.DialogResultEmitter;
import builder.AlertDialogBuilder;
import ui.DialogContent;
import subscription.Subscription;

public final class ChooseCommunicationDialog implements DialogContent {
    public final Context context;
    public final List toDeselectList;
    public final String message;
    public final List toSelectList;
    public final String title;

    public ChooseCommunicationDialog(Context context, String title, List toSelectList, List toDeselectList, String message) {
        this.context = context;
        this.title = title;
        this.toSelectList = toSelectList;
        this.toDeselectList = toDeselectList;
        this.message = message;
    }

    @Override
    public final void showDialog(DialogResultEmitter isOpen) {
        Context context = this.context;
        String title = this.title;
        List toSelectList = this.toSelectList;
        List toDeselectList = this.toDeselectList;
        String message = this.message;
        ArrayList toSelect = new ArrayList();
        ArrayList toDeselect = new ArrayList();
        // Inflated without a parent; the root must be a RelativeLayout, because it is cast to one
        // once all three child views are found.
        View root = LayoutInflater.from(context).inflate(2131558472, null, false);
        // Tracks the view being looked up, for the error message below
        int missingId = 2131362027;
        View button = (Button)ViewFinder.findChildViewById(root, 2131362027);
        if(button != null) {
            missingId = 2131362475;
            TextView messageView = (TextView)ViewFinder.findChildViewById(root, 2131362475);
            if(messageView != null) {
                // Each lookup records its ID first, so the exception names the first view not
                // found, and later views are not looked up.
                missingId = android.R.id.list;
                ListView listView = (ListView)ViewFinder.findChildViewById(root, android.R.id.list);
                if(listView != null) {
                    RelativeLayout layout = (RelativeLayout)root;
                    AlertDialogBuilder builder = new AlertDialogBuilder(context).setView(layout);
                    builder.params.cancelable = true;
                    AlertDialog dialog = builder.create();
                    // The back key (cancelable on the builder) and a touch outside the dialog both
                    // dismiss it.
                    dialog.setCanceledOnTouchOutside(true);
                    listView.setAdapter(new CommunicationAdapter(title, toSelectList, toDeselectList, toSelect, toDeselect));
                    // The shown text is a string resource formatted with the message argument.
                    messageView.setText(context.getResources().getString(0x7F140151, message));
                    button.setOnClickListener(new DialogClickListener2(isOpen, toSelect, toDeselect, dialog));
                    DialogWrapper wrapper = new DialogWrapper(dialog, 6);
                    Subscription.subscribe(isOpen, new DialogCloseStep(wrapper));
                    dialog.show();
                    return;
                }
            }
        }

        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
