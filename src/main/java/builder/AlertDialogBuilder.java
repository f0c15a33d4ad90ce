package builder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The dialog builder under the name the contact dialogs call it by: a MaterialAlertDialogBuilder
 * whose settings are also open as [params] (cancelable is applied when the dialog is created).
 */
public class AlertDialogBuilder extends MaterialAlertDialogBuilder {

    /** Settings read when [create] makes the dialog. */
    public static final class Params {
        public boolean cancelable = true;
    }

    public final Params params = new Params();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    @Override
    public AlertDialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    @Override
    public AlertDialog create() {
        super.setCancelable(params.cancelable);
        return super.create();
    }
}
