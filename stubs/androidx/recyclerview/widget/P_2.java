// Stand-in for the emoji picker layout's view binding as the recyclerview package names it
// (AndroidX view binding pieces, not served here): the overlay frame (a, the root) and its emoji
// bar list (b).
package androidx.recyclerview.widget;

import android.view.View;
import android.widget.FrameLayout;

public final class P_2 implements androidx.viewbinding.ViewBinding {
    public final FrameLayout a;
    public final RecyclerView b;

    public P_2(FrameLayout a, RecyclerView b) {
        this.a = a;
        this.b = b;
    }

    /** The overlay frame under the name the layout listener moves it by. */
    public FrameLayout getPanel() {
        return a;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
