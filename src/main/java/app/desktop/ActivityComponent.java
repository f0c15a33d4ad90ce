package app.desktop;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.desktop2.PermissionLauncher;
import app.di.ProviderSupplier;
import app.di.ScopedProvider;
import permissions.PermissionHelper;
import permissions.PermissionManager;

/**
 * The component of one Hilt-style activity (base.BaseContainerActivity): the activity itself and
 * the application's component it is built from. Fragments attached to the activity get their
 * FragmentComponent from here.
 */
public final class ActivityComponent {
    public final AppComponent appComponent;
    public final Activity activity;
    /** The scope that outlives configuration changes of the activity. */
    public final ScopedComponent scopedComponent;
    /** The activity-scoped stores the fragment components build from. */
    public final AppComponent2 activityScope;
    /** One permission manager per activity: it asks the system through this activity. */
    public final ProviderSupplier permissionMgrProvider;
    /** The wizard's pages and its pager share one helper per activity. */
    public final ProviderSupplier permissionHelperProvider;
    public final ProviderSupplier viewPagerHelperProvider;
    /** Asks this activity's user for the call permissions the desktop's call requests need. */
    public final ProviderSupplier callPermissionRequesterProvider;
    /** The activity scope's orientation controller (its settingsStore slot), for the video screen. */
    public final ProviderSupplier orientationServiceProvider;

    public ActivityComponent(AppComponent appComponent, Activity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
        this.scopedComponent = new ScopedComponent(appComponent);
        this.activityScope = new AppComponent2(appComponent, scopedComponent,
                activity instanceof FragmentActivity ? (FragmentActivity) activity : null);
        // The scope's own provider, so SwitchingProvider's permission holder shares its requester.
        this.permissionMgrProvider = activityScope.permissionMgrProvider;
        this.permissionHelperProvider = ScopedProvider.scoped(new ProviderSupplier() {
            @Override
            public Object get() {
                return new PermissionHelper();
            }
        });
        this.viewPagerHelperProvider = permissionHelperProvider;
        this.orientationServiceProvider = activityScope.settingsStore;
        this.callPermissionRequesterProvider = ScopedProvider.scoped(new ProviderSupplier() {
            @Override
            public Object get() {
                return new PermissionLauncher((FragmentActivity) ActivityComponent.this.activity);
            }
        });
    }

    /** The fragments' call click handler (HiltFragmentBase): this activity's call permission requester. */
    public ProviderSupplier getCallClicksProvider() {
        return callPermissionRequesterProvider;
    }

    /** The chat screen's dialer effect (HiltFragmentBase): the application's dialer presenter (115). */
    public ProviderSupplier getEffectHandlerProvider() {
        return appComponent.dialerEffectProvider;
    }

    /** A new component for one fragment attached to this activity. */
    public FragmentComponent fragmentComponent(Fragment fragment) {
        return new FragmentComponent(appComponent, this, fragment);
    }
}
