// Stand-in for androidx.fragment.app.FragmentResultListener (AndroidX fragment, served only from
// Google's repository).
package androidx.fragment.app;

import android.os.Bundle;

public interface FragmentResultListener {
    void onFragmentResult(String requestKey, Bundle result);
}
