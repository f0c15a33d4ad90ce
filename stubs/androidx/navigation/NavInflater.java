// Stand-in for androidx.navigation.NavInflater (AndroidX navigation, served only from Google's
// repository): builds a NavGraph from a compiled XML resource. Elements: <navigation> (id,
// startDestination), <fragment>/<dialog>/<activity> (id, name, label), <action> (id, destination,
// popUpTo, popUpToInclusive, launchSingleTop), <argument> (name, argType, nullable, defaultValue)
// and <include graph="@xml/..."/>. Attributes are matched by local name in any namespace, so the
// graph may live under res/xml with app: attributes declared in the app's attrs.
package androidx.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;

public class NavInflater {
    private final Context context;

    public NavInflater(Context context) {
        this.context = context;
    }

    public NavGraph inflate(int graphResId) {
        Resources res = context.getResources();
        XmlResourceParser parser = res.getXml(graphResId);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // skip to the root element
            }
            if (type != XmlPullParser.START_TAG) throw new XmlPullParserException("No start tag found");
            NavDestination root = inflateTree(parser);
            if (!(root instanceof NavGraph)) {
                throw new IllegalArgumentException("Root element <" + parser.getName() + "> did not inflate into a NavGraph");
            }
            return (NavGraph) root;
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException("Exception inflating " + res.getResourceName(graphResId), e);
        } finally {
            parser.close();
        }
    }

    /** Reads the element the parser is on and everything inside it. */
    private NavDestination inflateTree(XmlResourceParser parser) throws XmlPullParserException, IOException {
        ArrayDeque<Object> open = new ArrayDeque<>();
        NavDestination root = null;
        int depth = parser.getDepth();
        int type = XmlPullParser.START_TAG;
        do {
            if (type == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                Object parent = open.peek();
                Object made;
                switch (tag) {
                    case "navigation": {
                        NavGraph g = new NavGraph();
                        readDestination(parser, g);
                        g.setStartDestination(resource(parser, "startDestination"));
                        made = g;
                        break;
                    }
                    case "fragment":
                    case "dialog":
                    case "activity": {
                        NavDestination d = new NavDestination(tag);
                        readDestination(parser, d);
                        made = d;
                        break;
                    }
                    case "action":
                        made = readAction(parser, (NavDestination) parent);
                        break;
                    case "argument":
                        made = readArgument(parser, parent);
                        break;
                    case "include": {
                        int graphId = resource(parser, "graph");
                        made = new NavInflater(context).inflate(graphId);
                        break;
                    }
                    // Any other element, deepLink included, is kept only as its tag name and
                    // otherwise ignored in this stub; the library's NavInflater reads deep links
                    // and throws for an element inside a graph that names no registered navigator.
                    default:
                        made = tag;
                }
                if (made instanceof NavDestination) {
                    if (parent instanceof NavGraph) ((NavGraph) parent).addDestination((NavDestination) made);
                    if (root == null) root = (NavDestination) made;
                }
                open.push(made);
            } else if (type == XmlPullParser.END_TAG) {
                open.pop();
                if (parser.getDepth() <= depth) break;
            }
            type = parser.next();
        } while (type != XmlPullParser.END_DOCUMENT);
        return root;
    }

    private void readDestination(XmlResourceParser parser, NavDestination d) {
        d.setId(resource(parser, "id"));
        String name = string(parser, "name");
        if (name != null) {
            d.setClassName(name.startsWith(".") ? context.getPackageName() + name : name);
        }
        int labelRes = resource(parser, "label");
        if (labelRes != 0) d.setLabel(context.getText(labelRes));
        else d.setLabel(string(parser, "label"));
    }

    /**
     * This stub does not read enter, exit or pop animations or restoreState on an action, while
     * the library keeps them in the action's NavOptions.
     */
    private NavAction readAction(XmlResourceParser parser, NavDestination owner) {
        NavOptions.Builder options = new NavOptions.Builder()
                .setLaunchSingleTop(bool(parser, "launchSingleTop"));
        int popUpTo = resource(parser, "popUpTo");
        if (popUpTo != 0) options.setPopUpTo(popUpTo, bool(parser, "popUpToInclusive"));
        NavAction action = new NavAction(resource(parser, "destination"), options.build(), null);
        if (owner != null) owner.putAction(resource(parser, "id"), action);
        return action;
    }

    private Object readArgument(XmlResourceParser parser, Object owner) {
        String name = string(parser, "name");
        String type = string(parser, "argType");
        boolean nullable = bool(parser, "nullable");
        String raw = string(parser, "defaultValue");
        boolean hasDefault = raw != null;
        Object value = null;
        if (hasDefault) {
            int ref = resource(parser, "defaultValue");
            // A missing argType is treated as string here, so a default of 5 stays the text "5"
            // where the library infers an integer, and enum and other custom types get a null
            // default here.
            if ("@null".equals(raw) || ("0".equals(raw) && nullable && !"integer".equals(type))) value = null;
            else if ("integer".equals(type) || "reference".equals(type)) value = ref != 0 ? ref : parseInt(raw);
            else if ("long".equals(type)) value = Long.parseLong(raw.endsWith("L") ? raw.substring(0, raw.length() - 1) : raw);
            else if ("float".equals(type)) value = Float.parseFloat(raw);
            else if ("boolean".equals(type)) value = Boolean.parseBoolean(raw);
            else if (type == null || "string".equals(type)) value = ref != 0 ? context.getString(ref) : raw;
            else value = null;
        }
        NavArgument argument = new NavArgument(type, nullable, hasDefault, value);
        if (owner instanceof NavDestination) {
            ((NavDestination) owner).addArgument(name, argument);
        } else if (owner instanceof NavAction && hasDefault) {
            NavAction action = (NavAction) owner;
            Bundle defaults = action.getDefaultArguments() != null ? action.getDefaultArguments() : new Bundle();
            NavDestination.putValue(defaults, name, value);
            action.setDefaultArguments(defaults);
        }
        return argument;
    }

    private static int parseInt(String raw) {
        return raw.startsWith("0x") ? (int) Long.parseLong(raw.substring(2), 16) : Integer.parseInt(raw);
    }

    private static int index(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String n = parser.getAttributeName(i);
            int colon = n.indexOf(':');
            if (colon >= 0) n = n.substring(colon + 1);
            if (n.equals(name)) return i;
        }
        return -1;
    }

    private static int resource(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        return i < 0 ? 0 : parser.getAttributeResourceValue(i, 0);
    }

    private static String string(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        return i < 0 ? null : parser.getAttributeValue(i);
    }

    private static boolean bool(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        if (i < 0) return false;
        // A value compiled as text (attribute declared without boolean format) is read as text.
        return parser.getAttributeBooleanValue(i, false) || "true".equalsIgnoreCase(parser.getAttributeValue(i));
    }
}
