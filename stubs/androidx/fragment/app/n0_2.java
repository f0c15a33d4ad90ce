// Stand-in for androidx.fragment's fragment result listener (AndroidX fragment, served only from
// Google's repository), under the short name the screens implement: d is called with the request
// key and the result bundle another fragment set.
package androidx.fragment.app;

import android.os.Bundle;

public interface n0_2 {
    void d(String requestKey, Bundle result);
}
