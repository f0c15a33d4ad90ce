// Stand-in for androidx.navigation.NavDestination (AndroidX navigation, served only from Google's
// repository): one node of a navigation graph (fragment, dialog or activity) with its actions and
// declared arguments.
package androidx.navigation;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class NavDestination {
    private final String navigatorName;
    private int id;
    private CharSequence label;
    private String className;
    NavGraph parent;
    private final HashMap<Integer, NavAction> actions = new HashMap<>();
    private final LinkedHashMap<String, NavArgument> arguments = new LinkedHashMap<>();

    public NavDestination(String navigatorName) {
        this.navigatorName = navigatorName;
    }

    public final String getNavigatorName() {
        return navigatorName;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final CharSequence getLabel() {
        return label;
    }

    public final void setLabel(CharSequence label) {
        this.label = label;
    }

    /** The fragment or activity class this destination shows. */
    public final String getClassName() {
        return className;
    }

    public final void setClassName(String className) {
        this.className = className;
    }

    public final NavGraph getParent() {
        return parent;
    }

    /** This destination's action, or the nearest enclosing graph's. */
    public final NavAction getAction(int actionId) {
        NavAction action = actions.get(actionId);
        if (action != null) return action;
        return parent != null ? parent.getAction(actionId) : null;
    }

    public final void putAction(int actionId, NavAction action) {
        if (actionId == 0) throw new IllegalArgumentException("Cannot have an action with actionId 0");
        actions.put(actionId, action);
    }

    public final void putAction(int actionId, int destinationId) {
        putAction(actionId, new NavAction(destinationId));
    }

    public final void removeAction(int actionId) {
        actions.remove(actionId);
    }

    public final Map<String, NavArgument> getArguments() {
        return arguments;
    }

    public final void addArgument(String name, NavArgument argument) {
        arguments.put(name, argument);
    }

    public final void removeArgument(String name) {
        arguments.remove(name);
    }

    /** The declared defaults, overlaid with the given arguments. */
    public final Bundle addInDefaultArgs(Bundle args) {
        if (args == null && arguments.isEmpty()) return null;
        Bundle result = new Bundle();
        for (Map.Entry<String, NavArgument> e : arguments.entrySet()) {
            NavArgument a = e.getValue();
            if (a.isDefaultValuePresent()) putValue(result, e.getKey(), a.getDefaultValue());
        }
        if (args != null) result.putAll(args);
        return result;
    }

    static void putValue(Bundle bundle, String key, Object value) {
        // The value's runtime class picks the put method and the argument's declared type is
        // ignored, so a Double or array default goes in as Serializable. The library writes each
        // default through the argument's NavType.
        if (value == null) bundle.putString(key, null);
        else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
        else if (value instanceof Long) bundle.putLong(key, (Long) value);
        else if (value instanceof Float) bundle.putFloat(key, (Float) value);
        else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
        else if (value instanceof String) bundle.putString(key, (String) value);
        else if (value instanceof android.os.Parcelable) bundle.putParcelable(key, (android.os.Parcelable) value);
        else if (value instanceof Serializable) bundle.putSerializable(key, (Serializable) value);
        else throw new IllegalArgumentException("Unsupported default value for " + key + ": " + value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append("(0x").append(Integer.toHexString(id)).append(")");
        if (className != null) sb.append(" class=").append(className);
        if (label != null) sb.append(" label=").append(label);
        return sb.toString();
    }
}
