/*
 * Base dialog fragment that does Dagger Hilt setup by hand for two concrete dialogs, chosen by the
 * kind given to the constructor. Attaching builds a Hilt context wrapper once and then injects
 * dependencies once. getContext and onGetLayoutInflater hand out Hilt wrappers so inflated views
 * see the component. The contextWrapper, contextReady and injected fields are shared across these
 * calls and stop the work from repeating.
 */
package app.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor.dialer.RouteDialogFragment;
import com.telvafen.syronor.dialer.RouteDialogInjector;
import com.telvafen.syronor.profiles.ProfilesDialogFragment;

import app.call2.AudioRouter;
import app.desktop.FragmentComponent;
import app.dialog.BaseLoggingFragment;
import com.telvafen.syronor.util.NetworkStateNotifier;
import app.permission.PermissionRegistry;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableDialog extends BaseLoggingFragment {
  public ContextWrapper contextWrapper;
  public boolean contextReady;
  /**
   * Set on the first injectLogger call, so a later onAttach call does not inject again.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    // The superclass attach runs first so super.getContext() is non-null when the wrapper is
    // created, and injection follows.
    switch (kind) {

      case 0:
        super.onAttach(context);
        initContextWrapperLegacy();
        injectLogger();
        break;

      default:
        super.onAttach(context);
        initContextWrapper();
        injectLogger();
        break;
    }

  }

  @Override
  public final void onAttach(Activity activity) {

switch (kind) {

  case 0:
    super.onAttach(activity);
    // Throws if the fragment was already attached to a different activity, because the cached
    // wrapper would still point at the old one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapperLegacy();
    injectLogger();
    break;

  default:


    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectLogger();
    break;
}

  }


  /**
   * Selects the branch in every switch: 0 means ProfilesDialogFragment and any other value means
   * RouteDialogFragment. The concrete subclass must match, or the casts in injectLogger throw
   * ClassCastException.
   */
  public final int kind;

  public InjectableDialog(int kind) {

    super();
    this.kind = kind;
  }

  @Override
  public final void injectLogger() {
    switch (kind) {

      case 0: {
        if (!injected) {
          injected = true;
          // Casting through ProfilesDialogInjector to FragmentComponent reaches the app component,
          // whose providers supply the logger, profile registry and network state notifier.
          var component1 = (ProfilesDialogInjector) generatedComponent();
          var fragment1 = (ProfilesDialogFragment) this;
          var appComponent11 = (FragmentComponent) component1;
          fragment1.logger = (Logger) appComponent11.appComponent.loggerProvider.get();
          fragment1.profileRegistry = (ProfileRegistry) appComponent11.appComponent.profileRegistryProvider.get();
          fragment1.profileSelector = (NetworkStateNotifier) appComponent11.appComponent.getNetworkStateNotifierProvider().get();


        }
        break;
      }

      default:
      {
        if (!injected) {
          injected = true;
          // Same lookup path as the kind 0 branch, here filling the logger of a
          // RouteDialogFragment.
          var component = (RouteDialogInjector) generatedComponent();
          BaseLoggingFragment fragment = (RouteDialogFragment) this;
          var appComponent = (FragmentComponent) component;
          fragment.logger = (Logger) appComponent.appComponent.loggerProvider.get();
          var callMuteController = (AudioRouter) appComponent.appComponent.audioRouterProvider.get();
          var permissionRegistry = (PermissionRegistry) appComponent.appComponent.permissionRegistryProvider
              .get();
        }
        break;
      }
    }


  }

  /**
   * Creates the wrapper only once. contextReady records whether Hilt's get-context fix flag
   * reports disabled, and getContext reads it after detach.
   */
  public void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void initContextWrapperLegacy() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {

    switch (kind) {

      case 0:
        // Returns null while detached unless contextReady is set; otherwise ensures the wrapper
        // exists and returns it in place of the raw host context.
        if (super.getContext() == null && !contextReady) {
          return null;
        } else {
          initContextWrapperLegacy();
          return contextWrapper;
        }

      default:
        if (super.getContext() == null && !contextReady) {
          return null;
        } else {
          initContextWrapper();
          return contextWrapper;
        }


    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    switch (kind) {

      case 0:
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a Hilt wrapper so views inflated by this dialog resolve
        // injection through this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment= */ this));

      default:

        LayoutInflater layoutInflater1 = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater1.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater1, /* fragment= */ this));

    }

  }
}
