// Stand-in for Hilt's fragment view model factory (dagger.hilt.android.internal.lifecycle
// .DefaultViewModelFactories.getFragmentFactory, Hilt, served only from Google's repository), under
// the short name the profile screens use: a gives the factory of the fragment's view models.
package w4;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class h3_2 {
    private h3_2() {
    }

    public static ViewModelProvider.Factory a(Fragment owner, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(owner, delegateFactory);
    }
}
