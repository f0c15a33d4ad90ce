// Stand-in for dagger.hilt.android.ViewModelLifecycle (Hilt, served only from Google's repository):
// the retained lifecycle of one view model.
package dagger.hilt.android;

import dagger.hilt.android.lifecycle.RetainedLifecycle;

public interface ViewModelLifecycle extends RetainedLifecycle {
}
