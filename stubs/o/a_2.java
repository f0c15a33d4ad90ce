// Stand-in for an AndroidX fragment callback (AndroidX, not served here) under the short name the
// code gives it: k is told of the fragment manager it works with.
package o;

import androidx.fragment.app.FragmentManager;

public interface a_2 {
    void k(FragmentManager manager);
}
