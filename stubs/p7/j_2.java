// Stand-in for Hilt's fragment context wrapper (dagger.hilt.android.internal.managers
// .ViewComponentManager.FragmentContextWrapper, Hilt, served only from Google's repository), under the
// short name the dialogs use: the host's context wrapped with the fragment; its layout inflater is
// bound to this context.
package p7;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public final class j_2 extends ContextWrapper {
    private final Fragment fragment;
    private final LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public j_2(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
        this.baseInflater = null;
    }

    public j_2(LayoutInflater baseInflater, Fragment fragment) {
        super(baseInflater.getContext());
        this.fragment = fragment;
        this.baseInflater = baseInflater;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                LayoutInflater from = baseInflater != null
                        ? baseInflater
                        : (LayoutInflater) getBaseContext().getSystemService(name);
                inflater = from.cloneInContext(this);
            }
            return inflater;
        }
        return getBaseContext().getSystemService(name);
    }
}
