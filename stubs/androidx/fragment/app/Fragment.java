// Stand-in for androidx.fragment.app.Fragment (AndroidX, served only from Google's repository): a small
// working fragment for this app's callers. A FragmentManager attaches it to its activity, moves it
// through its lifecycle callbacks and adds the view from onCreateView to its container.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Unlike the library's Fragment, this class does not implement SavedStateRegistryOwner, so it
 * offers no getSavedStateRegistry and sets no view-tree saved-state owner on its view.
 */
public class Fragment implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory,
        ActivityResultCaller, View.OnCreateContextMenuListener {

    static final int INITIALIZING = 0;
    static final int ATTACHED = 1;
    static final int CREATED = 2;
    static final int VIEW_CREATED = 3;
    static final int STARTED = 4;
    static final int RESUMED = 5;

    int state = INITIALIZING;
    final String who = UUID.randomUUID().toString();
    FragmentActivity host;
    FragmentManager fragmentManager;
    Fragment parentFragment;
    FragmentManager childFragmentManager;
    int containerId;
    String tag;
    boolean added;
    boolean removing;
    boolean hidden;
    boolean detached;
    boolean hasMenu;
    boolean menuVisible = true;
    boolean retainInstance;
    ViewGroup container;
    /** The FragmentContainerView whose layout attributes named this fragment, if any. */
    ViewGroup inflatedContainer;
    View view;
    /** The view hierarchy's state, saved as the view is destroyed and put back when it is made again. */
    SparseArray<Parcelable> savedViewState;
    private Bundle arguments;
    private LayoutInflater layoutInflater;
    private final int contentLayoutId;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewLifecycleOwner viewLifecycleOwner;
    private ViewModelStore viewModelStore;
    private final AtomicInteger nextLauncherKey = new AtomicInteger();

    /** The lifecycle of the fragment's view: from onViewCreated to onDestroyView. */
    static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    public static class InstantiationException extends RuntimeException {
        public InstantiationException(String message, Exception cause) {
            super(message, cause);
        }
    }

    public Fragment() {
        this(0);
    }

    public Fragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    // ---- identity and arguments

    public final int getId() {
        return containerId;
    }

    public final String getTag() {
        return tag;
    }

    /**
     * The library throws IllegalStateException when arguments are set after the fragment is added
     * and its manager's state is saved; this stub always just stores the bundle.
     */
    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        if (arguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return arguments;
    }

    // ---- host, context, managers

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        return context;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public final Object getHost() {
        return host;
    }

    public final Object requireHost() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        return fragmentManager;
    }

    @Deprecated
    public final FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(this);
            if (host != null) childFragmentManager.attachHost(host);
            childFragmentManager.moveHostState(state);
        }
        return childFragmentManager;
    }

    public final Fragment getParentFragment() {
        return parentFragment;
    }

    public final Fragment requireParentFragment() {
        if (parentFragment == null) {
            throw new IllegalStateException("Fragment " + this + " is not a child Fragment, it is directly attached to " + getContext());
        }
        return parentFragment;
    }

    // ---- state queries

    public final boolean isAdded() {
        return host != null && added;
    }

    public final boolean isDetached() {
        return detached;
    }

    public final boolean isRemoving() {
        return removing;
    }

    /**
     * Always false in this stub, whereas the library reports true for a fragment inflated from a
     * layout's fragment tag.
     */
    public final boolean isInLayout() {
        return false;
    }

    public final boolean isResumed() {
        return state >= RESUMED;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isVisible() {
        return isAdded() && !hidden && view != null && view.getWindowToken() != null && view.getVisibility() == View.VISIBLE;
    }

    public final boolean isStateSaved() {
        return fragmentManager != null && fragmentManager.isStateSaved();
    }

    @Deprecated
    public void setRetainInstance(boolean retain) {
        retainInstance = retain;
    }

    public final boolean getRetainInstance() {
        return retainInstance;
    }

    @Deprecated
    public void setHasOptionsMenu(boolean hasMenu) {
        this.hasMenu = hasMenu;
        if (host != null) host.invalidateOptionsMenu();
    }

    /**
     * The library also invalidates the host's options menu when the value changes on an added,
     * shown fragment that has a menu; this stub only stores the flag.
     */
    public void setMenuVisibility(boolean menuVisible) {
        this.menuVisible = menuVisible;
    }

    // ---- transitions (kept for callers; fragment changes are not animated here)

    private Object sharedElementEnterTransition;
    private Object sharedElementReturnTransition;
    private Object enterTransition;
    private Object exitTransition;

    public void setSharedElementEnterTransition(Object transition) {
        sharedElementEnterTransition = transition;
    }

    public Object getSharedElementEnterTransition() {
        return sharedElementEnterTransition;
    }

    public void setSharedElementReturnTransition(Object transition) {
        sharedElementReturnTransition = transition;
    }

    public Object getSharedElementReturnTransition() {
        return sharedElementReturnTransition;
    }

    public void setEnterTransition(Object transition) {
        enterTransition = transition;
    }

    public Object getEnterTransition() {
        return enterTransition;
    }

    public void setExitTransition(Object transition) {
        exitTransition = transition;
    }

    public Object getExitTransition() {
        return exitTransition;
    }

    private Object enterTransitionCallback;

    /** The shared-element callback of the enter transition; none unless one was set. */
    public Object getEnterTransitionCallback() {
        return enterTransitionCallback;
    }

    public void setEnterSharedElementCallback(Object callback) {
        enterTransitionCallback = callback;
    }

    /**
     * Empty in this stub: the library holds back the enter transition until
     * startPostponedEnterTransition is called.
     */
    public void postponeEnterTransition() {
    }

    /**
     * Empty in this stub; the library starts the transition that postponeEnterTransition held
     * back.
     */
    public void startPostponedEnterTransition() {
    }

    // ---- view

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    public final LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) layoutInflater = onGetLayoutInflater(null);
        return layoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (host == null) throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
        return host.getLayoutInflater().cloneInContext(host);
    }

    // ---- lifecycle, view models

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) viewModelStore = new ViewModelStore();
        return viewModelStore;
    }

    /**
     * The library returns a SavedStateViewModelFactory built from the application and the
     * arguments; this plain NewInstanceFactory can only build view models through a no-argument
     * constructor, so AndroidViewModel and SavedStateHandle constructors fail here.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelProvider.NewInstanceFactory.getInstance();
    }

    /**
     * Always empty in this stub, while the library fills in the application, the saved-state owner
     * and the arguments as default arguments.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    // ---- callbacks for subclasses

    public void onAttach(Context context) {
        if (host != null) onAttach((Activity) host);
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    /** Called with the layout attributes of the FragmentContainerView that names this fragment. */
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        if (context instanceof Activity) onInflate((Activity) context, attrs, savedInstanceState);
    }

    @Deprecated
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentLayoutId != 0 ? inflater.inflate(contentLayoutId, container, false) : null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Deprecated
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onAttachFragment(Fragment childFragment) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        requireActivity().onCreateContextMenu(menu, v, menuInfo);
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    public void registerForContextMenu(View view) {
        view.setOnCreateContextMenuListener(this);
    }

    public void unregisterForContextMenu(View view) {
        view.setOnCreateContextMenuListener(null);
    }

    // ---- starting activities and asking for permissions

    public void startActivity(Intent intent) {
        requireContext().startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireContext().startActivity(intent, options);
    }

    /** Routed through the activity's result registry; the result comes back to onActivityResult. */
    @Deprecated
    public void startActivityForResult(Intent intent, int requestCode) {
        final int code = requestCode;
        requireActivity().getActivityResultRegistry()
                .register("fragment_" + who + "_rq#" + code, new ActivityResultContracts.StartActivityForResult(),
                        result -> onActivityResult(code, result.getResultCode(), result.getData()))
                .launch(intent);
    }

    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Deprecated
    public final void requestPermissions(String[] permissions, int requestCode) {
        final int code = requestCode;
        requireActivity().getActivityResultRegistry()
                .register("fragment_" + who + "_perm#" + code, new ActivityResultContracts.RequestMultiplePermissions(),
                        result -> {
                            int[] grants = new int[permissions.length];
                            for (int i = 0; i < permissions.length; i++) {
                                Boolean granted = result.get(permissions[i]);
                                grants[i] = granted != null && granted ? 0 : -1;
                            }
                            onRequestPermissionsResult(code, permissions, grants);
                        })
                .launch(permissions);
    }

    @Deprecated
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host != null && host.shouldShowRequestPermissionRationale(permission);
    }

    /** The launcher registers with the host activity's result registry when it is first launched. */
    @Override
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // Unlike the library, which throws IllegalStateException when this is called after the
        // fragment has been created, this stub accepts a call at any time. It also registers
        // without a lifecycle owner, so results go to the callback as soon as they arrive rather
        // than waiting for the fragment to be started.
        final String key = "fragment_" + who + "_rq#" + nextLauncherKey.getAndIncrement();
        return new ActivityResultLauncher<I>() {
            private ActivityResultLauncher<I> delegate;

            @Override
            public void launch(I input, ActivityOptionsCompat options) {
                if (delegate == null) {
                    delegate = requireActivity().getActivityResultRegistry().register(key, contract, callback);
                }
                delegate.launch(input, options);
            }

            @Override
            public void unregister() {
                if (delegate != null) delegate.unregister();
            }

            @Override
            public ActivityResultContract<I, ?> getContract() {
                return contract;
            }
        };
    }

    // ---- moves made by the FragmentManager

    void performAttach(FragmentActivity activity) {
        host = activity;
        if (childFragmentManager != null) childFragmentManager.attachHost(activity);
        onAttach((Context) activity);
        state = ATTACHED;
    }

    void performCreate(Bundle savedInstanceState) {
        if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        onCreate(savedInstanceState);
        state = CREATED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (childFragmentManager != null) childFragmentManager.moveHostState(CREATED);
    }

    void performCreateView(ViewGroup container) {
        this.container = container;
        layoutInflater = onGetLayoutInflater(null);
        viewLifecycleOwner = new ViewLifecycleOwner();
        // This stub passes null as the saved instance state to onCreateView and to the callbacks
        // after it; the library hands them the fragment's saved bundle when the fragment is being
        // recreated.
        view = onCreateView(layoutInflater, container, null);
        if (view != null) {
            ViewTreeLifecycleOwner.set(view, viewLifecycleOwner);
            ViewTreeViewModelStoreOwner.set(view, this);
            if (container != null && view.getParent() == null) container.addView(view);
            if (hidden) view.setVisibility(View.GONE);
            onViewCreated(view, null);
            viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        } else {
            viewLifecycleOwner = null;
        }
        onActivityCreated(null);
        if (view != null && savedViewState != null) view.restoreHierarchyState(savedViewState);
        savedViewState = null;
        onViewStateRestored(null);
        state = VIEW_CREATED;
        if (childFragmentManager != null) childFragmentManager.moveHostState(VIEW_CREATED);
    }

    void performStart() {
        onStart();
        state = STARTED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (childFragmentManager != null) childFragmentManager.moveHostState(STARTED);
    }

    void performResume() {
        onResume();
        state = RESUMED;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (childFragmentManager != null) childFragmentManager.moveHostState(RESUMED);
    }

    void performPause() {
        if (childFragmentManager != null) childFragmentManager.moveHostState(STARTED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        state = STARTED;
        onPause();
    }

    void performStop() {
        if (childFragmentManager != null) childFragmentManager.moveHostState(VIEW_CREATED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        state = VIEW_CREATED;
        onStop();
    }

    void performDestroyView() {
        if (view != null) view.saveHierarchyState(savedViewState = new SparseArray<>());
        if (childFragmentManager != null) childFragmentManager.moveHostState(CREATED);
        if (viewLifecycleOwner != null) viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        state = CREATED;
        onDestroyView();
        if (view != null && container != null) container.removeView(view);
        view = null;
        container = null;
        viewLifecycleOwner = null;
    }

    void performDestroy() {
        if (childFragmentManager != null) childFragmentManager.moveHostState(INITIALIZING);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        state = ATTACHED;
        onDestroy();
        if (viewModelStore != null && !(host != null && host.isChangingConfigurations())) {
            viewModelStore.clear();
            viewModelStore = null;
        }
    }

    void performDetach() {
        state = INITIALIZING;
        onDetach();
        layoutInflater = null;
        host = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (tag != null ? " tag=" + tag : "") + "}";
    }
}
