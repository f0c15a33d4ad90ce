// Stand-in for androidx.viewbinding.ViewBinding (AndroidX viewbinding, served only from Google's
// repository).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
