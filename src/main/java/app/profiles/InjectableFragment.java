/*
 * Preference fragment base that wires Dagger Hilt by hand for ProfileSettingsPreferenceFragment.
 * It lazily builds its own component manager, wraps the context on attach, and injects the logger,
 * asserts and profile registry once. getContext, the layout inflater and the default view model
 * factory are all routed through Hilt, so views and view models of this fragment see the same
 * component.
 */
package app.profiles;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.telvafen.syronor.DesktopFragmented;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.syronor.profiles.ProfileSettingsPreferenceFragment;
import com.telvafen.util.asserts.Asserts;

import app.desktop.AppComponent;
import app.desktop.FragmentComponent;
import app.desktop.ProfilePreferenceFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends ProfilePreferenceFragment implements GeneratedComponentManager<Object> {

  /**
   * Volatile plus componentLock give double-checked lazy creation, so concurrent first calls to
   * generatedComponent build a single manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public ContextWrapper contextWrapper;
  public boolean contextReady;
  public boolean injected = false;

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Rejects reattachment to a different activity, since the cached wrapper and injected fields
    // belong to the first one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // While detached, null is returned unless contextReady was set when the wrapper was created.
    if (super.getContext() == null && !contextReady) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory in Hilt's fragment factory so view models get their injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(/* owner= */ this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(
            layoutInflater, /* fragment= */ this));
  }

  /**
   * Builds the wrapper once, after super.onAttach has supplied a host context. contextReady takes
   * the result of Hilt's get-context fix flag check, which getContext uses after detach.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Runs once per instance. The casts require this object to be a
   * ProfileSettingsPreferenceFragment and its component a FragmentComponent, or they throw
   * ClassCastException.
   */
  public final void inject() {
    if (!injected) {
      injected = true;
      var component = (ProfileSettingsInjector) generatedComponent();
      var fragment = (ProfileSettingsPreferenceFragment) this;
      var fragmentComponent = (FragmentComponent) component;
      AppComponent appComponent = fragmentComponent.appComponent;
      fragment.logger = (Logger) appComponent.loggerProvider.get();
      fragment.asserts = (Asserts) appComponent.assertsProvider.get();
      fragment.profileRegistry = (ProfileRegistry) appComponent.profileRegistryProvider.get();
      var activity = (DesktopFragmented) fragmentComponent.activityComponent.activity;
    }
  }

  public InjectableFragment() {
    super(2131362756);
  }
}
