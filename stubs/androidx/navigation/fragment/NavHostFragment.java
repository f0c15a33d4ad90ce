// Stand-in for androidx.navigation.fragment.NavHostFragment (AndroidX navigation-fragment, served only
// from Google's repository): owns a NavController and shows its current destination in its own
// view: fragment destinations replace each other in the container (one under a pushed destination
// is kept, detached, until its entry is popped), dialog destinations are shown on top, activity
// destinations are started. Named by a FragmentContainerView in a layout, it takes
// its graph (app:navGraph) and whether it handles the back button (app:defaultNavHost) from the tag.
package androidx.navigation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import java.util.Iterator;
import java.util.List;

public class NavHostFragment extends Fragment implements NavController.DestinationHost {
    private static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";
    private static final String KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs";
    private static final String KEY_DEFAULT_NAV_HOST = "android-support-nav:fragment:defaultHost";

    private NavController navController;
    private NavBackStackEntry shownEntry;
    /** The fragment made for each fragment entry on the back stack, shown or detached under a later one. */
    private final java.util.HashMap<NavBackStackEntry, Fragment> entryFragments = new java.util.HashMap<>();
    private int containerId;
    /** app:navGraph and app:defaultNavHost of the FragmentContainerView that named this host. */
    private int inflatedGraphId;
    private boolean inflatedDefaultNavHost;
    /** As the default host, the system back button pops this controller's back stack. */
    private OnBackPressedCallback backCallback;

    /**
     * View models that destinations keep in the host (viewModels(ownerProducer = { requireParentFragment() }))
     * are made by the activity's factory: under Hilt that is the app's view-model factory.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return requireActivity().getDefaultViewModelProviderFactory();
    }

    public static NavHostFragment create(int graphResId) {
        return create(graphResId, null);
    }

    public static NavHostFragment create(int graphResId, Bundle startDestinationArgs) {
        Bundle args = new Bundle();
        if (graphResId != 0) args.putInt(KEY_GRAPH_ID, graphResId);
        if (startDestinationArgs != null) args.putBundle(KEY_START_DESTINATION_ARGS, startDestinationArgs);
        args.putBoolean(KEY_DEFAULT_NAV_HOST, true);
        NavHostFragment fragment = new NavHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The controller of the nearest NavHostFragment above the fragment, or the one set on its view. */
    public static NavController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) return ((NavHostFragment) f).getNavController();
            @SuppressWarnings("deprecation")
            FragmentManager fm = f.getFragmentManager();
            Fragment primary = fm != null ? fm.getPrimaryNavigationFragment() : null;
            if (primary instanceof NavHostFragment) return ((NavHostFragment) primary).getNavController();
        }
        View view = fragment.getView();
        if (view != null) return Navigation.findNavController(view);
        throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
    }

    public final NavController getNavController() {
        if (navController == null) throw new IllegalStateException("NavController is not available before onCreate()");
        return navController;
    }

    /** Reads the graph and whether this is the default host from the layout tag's app: attributes. */
    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("navGraph".equals(name)) {
                int graphId = attrs.getAttributeResourceValue(i, 0);
                if (graphId != 0) inflatedGraphId = graphId;
            } else if ("defaultNavHost".equals(name)) {
                if (attrs.getAttributeBooleanValue(i, false)) inflatedDefaultNavHost = true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = new NavController(requireContext());
        navController.setDestinationHost(this);
        Bundle args = getArguments();
        if (inflatedDefaultNavHost || (args != null && args.getBoolean(KEY_DEFAULT_NAV_HOST, false))) {
            getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commitAllowingStateLoss();
            backCallback = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    navController.popBackStack();
                }
            };
            requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        }
        int graphId = args != null ? args.getInt(KEY_GRAPH_ID, 0) : 0;
        if (graphId == 0) graphId = inflatedGraphId;
        if (graphId != 0) {
            navController.setGraph(graphId, args != null ? args.getBundle(KEY_START_DESTINATION_ARGS) : null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        containerId = getId() != 0 ? getId() : View.generateViewId();
        view.setId(containerId);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Navigation.setViewNavController(view, navController);
        tagParent(view);
        shownEntry = null;
        onBackStackChanged(navController, java.util.Collections.<NavBackStackEntry>emptyList());
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (view != null) tagParent(view);
    }

    /** The container this fragment sits in also answers findNavController(activity, id). */
    private void tagParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof View && ((View) parent).getId() == getId()) {
            Navigation.setViewNavController((View) parent, navController);
        }
    }

    @Override
    public void onBackStackChanged(NavController controller, List<NavBackStackEntry> removed) {
        if (backCallback != null) backCallback.setEnabled(destinationCount(controller) > 1);
        if (getView() == null) return;
        FragmentManager fm = getChildFragmentManager();
        for (NavBackStackEntry entry : removed) {
            if ("dialog".equals(entry.getDestination().getNavigatorName())) {
                Fragment dialog = fm.findFragmentByTag(entry.getId());
                if (dialog instanceof DialogFragment) ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        }
        NavBackStackEntry top = controller.getCurrentBackStackEntry();
        if (top == null) return;
        String kind = top.getDestination().getNavigatorName();
        if ("activity".equals(kind)) {
            startDestinationActivity(top);
            controller.popBackStack();
            return;
        }
        NavBackStackEntry fragmentEntry = null;
        Iterator<NavBackStackEntry> it = controller.getBackStack().descendingIterator();
        while (it.hasNext()) {
            NavBackStackEntry e = it.next();
            if ("fragment".equals(e.getDestination().getNavigatorName())) {
                fragmentEntry = e;
                break;
            }
        }
        if (fragmentEntry != null && fragmentEntry != shownEntry) {
            // As FragmentNavigator's back stack: a popped entry's fragment goes; the one under a pushed
            // entry is detached (kept, its view destroyed) and attached again, its view made anew, when
            // its entry is on top once more.
            FragmentTransaction tx = fm.beginTransaction();
            for (NavBackStackEntry entry : removed) {
                Fragment gone = entryFragments.remove(entry);
                if (gone != null) tx.remove(gone);
            }
            Fragment below = entryFragments.get(shownEntry);
            if (below != null && controller.getBackStack().contains(shownEntry)) tx.detach(below);
            else if (entryFragments.remove(shownEntry) != null) tx.remove(below);
            Fragment f = entryFragments.get(fragmentEntry);
            if (f != null) tx.attach(f);
            else tx.add(containerId, f = instantiate(fragmentEntry), fragmentEntry.getId());
            entryFragments.put(fragmentEntry, f);
            tx.setPrimaryNavigationFragment(f);
            if (fm.isStateSaved()) tx.commitAllowingStateLoss();
            else tx.commit();
            shownEntry = fragmentEntry;
        }
        if ("dialog".equals(kind) && fm.findFragmentByTag(top.getId()) == null) {
            DialogFragment dialog = (DialogFragment) instantiate(top);
            dialog.show(fm, top.getId());
            watchDialog(dialog, top);
        }
    }

    private static int destinationCount(NavController controller) {
        int count = 0;
        for (NavBackStackEntry e : controller.getBackStack()) {
            if (!(e.getDestination() instanceof NavGraph)) count++;
        }
        return count;
    }

    /** A dialog the user dismisses leaves the back stack as well. */
    private void watchDialog(DialogFragment dialog, NavBackStackEntry entry) {
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && navController.getBackStack().contains(entry)) {
                navController.popBackStack(entry.getDestination().getId(), true);
            }
        });
    }

    private Fragment instantiate(NavBackStackEntry entry) {
        NavDestination destination = entry.getDestination();
        String className = destination.getClassName();
        if (className == null) throw new IllegalStateException("Destination " + destination + " has no class name");
        try {
            Context context = requireContext();
            Fragment f = (Fragment) Class.forName(className, true, context.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            f.setArguments(entry.getArguments() != null ? new Bundle(entry.getArguments()) : null);
            return f;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate " + className, e);
        }
    }

    private void startDestinationActivity(NavBackStackEntry entry) {
        try {
            Context context = requireContext();
            Intent intent = new Intent(context, Class.forName(entry.getDestination().getClassName(), true, context.getClassLoader()));
            if (entry.getArguments() != null) intent.putExtras(entry.getArguments());
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Unable to start " + entry.getDestination(), e);
        }
    }
}
