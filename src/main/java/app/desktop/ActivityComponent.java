package app.desktop;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The component of one Hilt-style activity (base.BaseContainerActivity): the activity itself and
 * the application's component it is built from. Fragments attached to the activity get their
 * FragmentComponent from here.
 */
public final class ActivityComponent {
    public final AppComponent appComponent;
    public final Activity activity;

    public ActivityComponent(AppComponent appComponent, Activity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
    }

    /** A new component for one fragment attached to this activity. */
    public FragmentComponent fragmentComponent(Fragment fragment) {
        return new FragmentComponent(appComponent, this, fragment);
    }
}
