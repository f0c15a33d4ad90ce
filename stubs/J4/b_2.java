// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (Material Components, served
// only from Google's repository) under its short name: g sets the title, f the negative and e the
// positive button; the message and custom view are set through the parameter holder a.
package J4;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.d_2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    public final d_2 a;

    public b_2(Context context) {
        super(context);
        this.a = new d_2(context);
    }

    public b_2 g(int titleId) {
        setTitle(titleId);
        return this;
    }

    public b_2 g(CharSequence title) {
        setTitle(title);
        return this;
    }

    /** Sets the custom content view. */
    public b_2 i(android.view.View view) {
        a.view = view;
        return this;
    }

    public b_2 f(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public b_2 e(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        if (a.f != null) setMessage(a.f);
        if (a.view != null) setView(a.view);
        setCancelable(a.k);
        if (a.l != null) setOnCancelListener(a.l);
        return super.create();
    }
}
