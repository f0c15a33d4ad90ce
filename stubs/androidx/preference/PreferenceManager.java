// Stand-in for androidx.preference.PreferenceManager (AndroidX preference, served only from Google's
// repository): names the SharedPreferences that preferences are stored in, holds the preference screen
// and builds preference hierarchies from preference XML (tag = class name, attributes read by name).
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;

/**
 * Opens SharedPreferences lazily by name and mode, holds the current screen and tells its fragment
 * when that screen changes. It inflates preference XML by loading each tag as a class through
 * reflection.
 */
public class PreferenceManager {
    private final Context context;
    private String sharedPreferencesName;
    private int sharedPreferencesMode = Context.MODE_PRIVATE;
    private SharedPreferences sharedPreferences;
    private PreferenceScreen preferenceScreen;
    PreferenceFragmentCompat fragment;

    public PreferenceManager(Context context) {
        this.context = context;
        this.sharedPreferencesName = getDefaultSharedPreferencesName(context);
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public Context getContext() {
        return context;
    }

    public String getSharedPreferencesName() {
        return sharedPreferencesName;
    }

    public void setSharedPreferencesName(String name) {
        sharedPreferencesName = name;
        sharedPreferences = null;
    }

    public int getSharedPreferencesMode() {
        return sharedPreferencesMode;
    }

    public void setSharedPreferencesMode(int mode) {
        sharedPreferencesMode = mode;
        sharedPreferences = null;
    }

    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(sharedPreferencesName, sharedPreferencesMode);
        }
        return sharedPreferences;
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    public boolean setPreferences(PreferenceScreen screen) {
        if (screen == preferenceScreen) return false;
        preferenceScreen = screen;
        // Unlike the library, which detaches the screen it replaces, this stub leaves the old
        // screen attached.
        if (screen != null) screen.onAttachedToHierarchy(this);
        notifyChanged();
        return true;
    }

    public PreferenceScreen createPreferenceScreen(Context context) {
        PreferenceScreen screen = new PreferenceScreen(context, null);
        screen.onAttachedToHierarchy(this);
        return screen;
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        return preferenceScreen == null ? null : (T) preferenceScreen.findPreference(key);
    }

    void notifyChanged() {
        if (fragment != null) fragment.onPreferencesChanged();
    }

    /** Builds the preferences in an XML resource; their root is added under rootPreferences if given. */
    public PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen rootPreferences) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            ArrayDeque<Preference> stack = new ArrayDeque<>();
            Preference root = null;
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    Preference created;
                    if (stack.isEmpty() && rootPreferences != null) {
                        created = rootPreferences;
                    } else {
                        // Every start tag is loaded as a class here. The library's inflater reads
                        // intent and extra elements into the parent preference's Intent, but in
                        // this stub they fail class lookup, and the error is rethrown wrapped in a
                        // RuntimeException.
                        created = create(context, parser.getName(), attrs);
                    }
                    if (stack.isEmpty()) {
                        root = created;
                    } else if (stack.peek() instanceof PreferenceGroup) {
                        ((PreferenceGroup) stack.peek()).addPreference(created);
                    }
                    stack.push(created);
                } else if (event == XmlPullParser.END_TAG) {
                    if (!stack.isEmpty()) stack.pop();
                }
            }
            if (!(root instanceof PreferenceScreen)) {
                throw new IllegalStateException("The root of a preference XML must be a PreferenceScreen");
            }
            root.onAttachedToHierarchy(this);
            return (PreferenceScreen) root;
        } catch (Exception e) {
            throw new RuntimeException("Failed to inflate preferences from resource " + Integer.toHexString(resId), e);
        } finally {
            parser.close();
        }
    }

    private static Preference create(Context context, String tag, AttributeSet attrs) throws Exception {
        String name = tag.indexOf('.') >= 0 ? tag : "androidx.preference." + tag;
        Class<?> type = Class.forName(name, true, context.getClassLoader());
        Constructor<?> constructor = type.getConstructor(Context.class, AttributeSet.class);
        return (Preference) constructor.newInstance(context, attrs);
    }
}
