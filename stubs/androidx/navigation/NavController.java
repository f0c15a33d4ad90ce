// Stand-in for androidx.navigation.NavController (AndroidX navigation, served only from Google's
// repository): keeps a back stack of destinations from its graph, follows actions and directions,
// pops, and has its host (NavHostFragment) show the destination on top.
package androidx.navigation;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NavController {
    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    /** What shows destinations; NavHostFragment sets one. Called after each back stack change. */
    public interface DestinationHost {
        void onBackStackChanged(NavController controller, List<NavBackStackEntry> removed);
    }

    private final Context context;
    private NavGraph graph;
    private NavInflater inflater;
    private final ArrayDeque<NavBackStackEntry> backStack = new ArrayDeque<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();
    private DestinationHost host;
    private final Lifecycle.State hostLifecycleState = Lifecycle.State.INITIALIZED;

    public NavController(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /** The host's lifecycle state the back stack entries follow. */
    public Lifecycle.State getHostLifecycleState() {
        // Always INITIALIZED in this stub, since no lifecycle owner is ever attached. In the
        // library, the host lifecycle this reports caps the states of the back stack entries.
        return hostLifecycleState;
    }

    /** The view-model store the entries share; none here. */
    public Object getViewModel() {
        // Always null here, so each back stack entry keeps only its own view-model store. The
        // library keeps the entries' stores in a view model of the controller's, set through
        // setViewModelStore, which lets them outlive configuration changes.
        return null;
    }

    public void setDestinationHost(DestinationHost host) {
        this.host = host;
    }

    public NavInflater getNavInflater() {
        if (inflater == null) inflater = new NavInflater(context);
        return inflater;
    }

    public NavGraph getGraph() {
        if (graph == null) throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        return graph;
    }

    public boolean hasGraph() {
        return graph != null;
    }

    public void setGraph(int graphResId) {
        setGraph(getNavInflater().inflate(graphResId), null);
    }

    public void setGraph(int graphResId, Bundle startDestinationArgs) {
        setGraph(getNavInflater().inflate(graphResId), startDestinationArgs);
    }

    public void setGraph(NavGraph graph) {
        setGraph(graph, null);
    }

    /** Replaces the graph and starts over at its start destination. */
    public void setGraph(NavGraph graph, Bundle startDestinationArgs) {
        List<NavBackStackEntry> removed = new ArrayList<>(backStack);
        backStack.clear();
        this.graph = graph;
        pushWithGraphs(graph, startDestinationArgs);
        changed(removed);
    }

    public ArrayDeque<NavBackStackEntry> getBackStack() {
        return backStack;
    }

    public NavBackStackEntry getCurrentBackStackEntry() {
        return backStack.peekLast();
    }

    public NavDestination getCurrentDestination() {
        NavBackStackEntry top = backStack.peekLast();
        return top != null ? top.getDestination() : null;
    }

    /** The entry below the current one that is not a graph. */
    public NavBackStackEntry getPreviousBackStackEntry() {
        Iterator<NavBackStackEntry> it = backStack.descendingIterator();
        if (it.hasNext()) it.next();
        while (it.hasNext()) {
            NavBackStackEntry entry = it.next();
            if (!(entry.getDestination() instanceof NavGraph)) return entry;
        }
        return null;
    }

    public NavBackStackEntry getBackStackEntry(int destinationId) {
        Iterator<NavBackStackEntry> it = backStack.descendingIterator();
        while (it.hasNext()) {
            NavBackStackEntry entry = it.next();
            if (entry.getDestination().getId() == destinationId) return entry;
        }
        throw new IllegalArgumentException("No destination with ID " + destinationId + " is on the NavController's back stack. The current destination is " + getCurrentDestination());
    }

    public void navigate(int resId) {
        navigate(resId, null, null, null);
    }

    public void navigate(int resId, Bundle args) {
        navigate(resId, args, null, null);
    }

    public void navigate(int resId, Bundle args, NavOptions navOptions) {
        navigate(resId, args, navOptions, null);
    }

    /** resId is an action of the current destination (or of its graphs) or a destination id. */
    public void navigate(int resId, Bundle args, NavOptions navOptions, Navigator.Extras extras) {
        // The extras argument is never read in this stub. The library hands it to the
        // destination's navigator, where FragmentNavigator uses it for shared-element transitions.
        NavDestination current = getCurrentDestination() != null ? getCurrentDestination() : graph;
        if (current == null) throw new IllegalStateException("No current destination found. Ensure a navigation graph has been set for NavController " + this + ".");
        int destId = resId;
        NavOptions options = navOptions;
        Bundle combined = null;
        NavAction action = current.getAction(resId);
        if (action != null) {
            destId = action.getDestinationId();
            if (options == null) options = action.getNavOptions();
            if (action.getDefaultArguments() != null) combined = new Bundle(action.getDefaultArguments());
        }
        if (args != null) {
            if (combined == null) combined = new Bundle();
            combined.putAll(args);
        }
        if (destId == 0 && options != null && options.getPopUpToId() != -1) {
            popBackStack(options.getPopUpToId(), options.isPopUpToInclusive());
            return;
        }
        if (destId == 0) throw new IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo");
        NavDestination node = findDestination(destId);
        if (node == null) {
            String name = resourceName(destId);
            if (action != null) {
                throw new IllegalArgumentException("Navigation destination " + name + " referenced from action " + resourceName(resId) + " cannot be found from the current destination " + current);
            }
            throw new IllegalArgumentException("Navigation action/destination " + name + " cannot be found from the current destination " + current);
        }
        navigateTo(node, combined, options);
    }

    public void navigate(NavDirections directions) {
        navigate(directions.getActionId(), directions.getArguments(), null, null);
    }

    public void navigate(NavDirections directions, NavOptions navOptions) {
        navigate(directions.getActionId(), directions.getArguments(), navOptions, null);
    }

    public void navigate(NavDirections directions, Navigator.Extras extras) {
        navigate(directions.getActionId(), directions.getArguments(), null, extras);
    }

    private NavDestination findDestination(int destId) {
        if (graph == null) return null;
        if (graph.getId() == destId) return graph;
        NavDestination current = getCurrentDestination() != null ? getCurrentDestination() : graph;
        NavGraph from = current instanceof NavGraph ? (NavGraph) current : current.getParent();
        NavDestination found = from != null ? from.findNode(destId) : null;
        return found != null ? found : graph.findNode(destId);
    }

    private void navigateTo(NavDestination node, Bundle args, NavOptions options) {
        List<NavBackStackEntry> removed = new ArrayList<>();
        // Of the options, only popUpTo, its inclusive flag and single-top are read here. The
        // library also plays their enter and exit animations.
        if (options != null && options.getPopUpToId() != -1) {
            popInternal(options.getPopUpToId(), options.isPopUpToInclusive(), removed);
        }
        NavDestination leaf = node;
        if ("activity".equals(node.getNavigatorName())) {
            // As ActivityNavigator does: the activity is started and the back stack stays as it is.
            android.content.Intent intent = new android.content.Intent().setClassName(context, node.getClassName());
            if (args != null) intent.putExtras(args);
            if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        while (leaf instanceof NavGraph) {
            NavGraph g = (NavGraph) leaf;
            leaf = g.findNode(g.getStartDestinationId(), false);
            if (leaf == null) throw new IllegalArgumentException("Start destination of " + g + " is not in the graph");
        }
        NavBackStackEntry top = backStack.peekLast();
        if (options != null && options.shouldLaunchSingleTop() && top != null && top.getDestination().getId() == leaf.getId()) {
            // As FragmentNavigator's single-top launch does: a new entry with the new arguments
            // takes the top's place, so the host shows a new fragment made with them, and the
            // replaced entry goes as a popped one does (its fragment removed).
            removed.add(backStack.removeLast());
            backStack.addLast(new NavBackStackEntry(context, leaf, leaf.addInDefaultArgs(args)));
            changed(removed);
            return;
        }
        // As the library documents, a destination that is not a dialog first pops the dialogs on top.
        while (!"dialog".equals(leaf.getNavigatorName()) && top != null && "dialog".equals(top.getDestination().getNavigatorName())
                && popInternal(top.getDestination().getId(), true, removed)) top = backStack.peekLast();
        // The graphs enclosing the new destination go on the stack first when they are not there yet.
        ArrayList<NavGraph> parents = new ArrayList<>();
        for (NavGraph p = leaf.getParent(); p != null; p = p.getParent()) parents.add(0, p);
        for (NavGraph p : parents) {
            if (!containsDestination(p)) backStack.addLast(new NavBackStackEntry(context, p, args));
        }
        backStack.addLast(new NavBackStackEntry(context, leaf, leaf.addInDefaultArgs(args)));
        changed(removed);
    }

    private boolean containsDestination(NavDestination destination) {
        for (NavBackStackEntry e : backStack) if (e.getDestination() == destination) return true;
        return false;
    }

    private void pushWithGraphs(NavGraph root, Bundle args) {
        NavDestination node = root;
        while (node instanceof NavGraph) {
            NavGraph g = (NavGraph) node;
            backStack.addLast(new NavBackStackEntry(context, g, args));
            node = g.findNode(g.getStartDestinationId(), false);
            if (node == null) throw new IllegalArgumentException("Start destination of " + g + " is not in the graph");
        }
        backStack.addLast(new NavBackStackEntry(context, node, node.addInDefaultArgs(args)));
    }

    /** Pops the current destination. */
    public boolean popBackStack() {
        NavDestination current = getCurrentDestination();
        if (current == null) return false;
        return popBackStack(current.getId(), true);
    }

    public boolean popBackStack(int destinationId, boolean inclusive) {
        List<NavBackStackEntry> removed = new ArrayList<>();
        boolean popped = popInternal(destinationId, inclusive, removed);
        if (popped) changed(removed);
        return popped && getCurrentDestination() != null;
    }

    private boolean popInternal(int destinationId, boolean inclusive, List<NavBackStackEntry> removed) {
        boolean found = false;
        for (NavBackStackEntry e : backStack) {
            if (e.getDestination().getId() == destinationId) {
                found = true;
                break;
            }
        }
        if (!found) return false;
        while (!backStack.isEmpty()) {
            NavBackStackEntry top = backStack.peekLast();
            boolean target = top.getDestination().getId() == destinationId;
            if (target && !inclusive) break;
            removed.add(backStack.removeLast());
            if (target) break;
        }
        // Graphs left on top with nothing of theirs above them go too.
        while (!backStack.isEmpty() && backStack.peekLast().getDestination() instanceof NavGraph) {
            removed.add(backStack.removeLast());
        }
        return !removed.isEmpty();
    }

    /** Pops the current destination unless it is the only one left. */
    public boolean navigateUp() {
        int destinations = 0;
        for (NavBackStackEntry e : backStack) if (!(e.getDestination() instanceof NavGraph)) destinations++;
        // With one destination left this just returns false. The library may instead start the
        // app's parent task when the activity was opened from another app's deep link.
        if (destinations <= 1) return false;
        return popBackStack();
    }

    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        NavBackStackEntry top = backStack.peekLast();
        if (top != null) listener.onDestinationChanged(this, top.getDestination(), top.getArguments());
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    private void changed(List<NavBackStackEntry> removed) {
        for (NavBackStackEntry e : removed) e.destroy();
        NavBackStackEntry top = backStack.peekLast();
        // Every entry but the top is set to CREATED and the top to RESUMED, whatever the host's
        // state. The library caps each state at the host's lifecycle and keeps entries that are
        // still visible, such as one beneath a dialog, at STARTED.
        for (NavBackStackEntry e : backStack) e.moveTo(e == top ? Lifecycle.State.RESUMED : Lifecycle.State.CREATED);
        if (host != null) host.onBackStackChanged(this, removed);
        if (top != null) {
            for (OnDestinationChangedListener l : new ArrayList<>(listeners)) {
                l.onDestinationChanged(this, top.getDestination(), top.getArguments());
            }
        }
    }

    private String resourceName(int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(id);
        }
    }
}
