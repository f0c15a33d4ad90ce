// Stand-in for the AppCompat alert dialog builder's parameter holder (AndroidX appcompat, served only
// from Google's repository), under its short name: the context the builder was made with (a), the
// message (f), whether it can be cancelled (k, true unless set), the cancel listener (l) and the
// custom content view (view), read when the dialog is
// created.
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class d_2 {
    public final Context a;
    public CharSequence f;
    public boolean k = true;
    public View view;
    public android.content.DialogInterface.OnCancelListener l;

    public d_2(Context context) {
        this.a = context;
    }
}
