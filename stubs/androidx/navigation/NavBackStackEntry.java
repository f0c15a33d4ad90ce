// Stand-in for androidx.navigation.NavBackStackEntry (AndroidX navigation, served only from Google's
// repository): one destination on a NavController's back stack, with its arguments, its own
// lifecycle and the view models scoped to it.
package androidx.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.UUID;

public final class NavBackStackEntry implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    private final Context context;
    private final NavDestination destination;
    private Bundle arguments;
    private final String id = UUID.randomUUID().toString();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final ViewModelStore viewModelStore = new ViewModelStore();

    NavBackStackEntry(Context context, NavDestination destination, Bundle arguments) {
        this.context = context;
        this.destination = destination;
        this.arguments = arguments;
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
    }

    /** Builds the entry for a destination opened with arguments (host lifecycle state and view-model store are not kept). */
    public static NavBackStackEntry create(Context context, NavDestination destination, Bundle arguments,
            Lifecycle.State hostLifecycleState, Object viewModelStoreProvider) {
        return new NavBackStackEntry(context, destination, arguments);
    }

    public NavDestination getDestination() {
        return destination;
    }

    public Bundle getArguments() {
        return arguments;
    }

    void replaceArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public String getId() {
        return id;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    void moveTo(Lifecycle.State state) {
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) lifecycle.setCurrentState(state);
    }

    /** Called once the entry has left the back stack for good. */
    void destroy() {
        moveTo(Lifecycle.State.DESTROYED);
        viewModelStore.clear();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalStateException("You cannot access the NavBackStackEntry's ViewModels after the NavBackStackEntry is destroyed.");
        }
        return viewModelStore;
    }

    /** View models scoped to the entry are made as the fragments' and activities' are: by no-arg constructor. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelProvider.NewInstanceFactory.getInstance();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public String toString() {
        return "NavBackStackEntry(" + id + ") " + destination;
    }
}
