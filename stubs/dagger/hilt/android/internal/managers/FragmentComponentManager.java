// Stand-in for dagger.hilt.android.internal.managers.FragmentComponentManager (Hilt, served only from
// Google's repository): builds and keeps a fragment's component from its host activity's component
// (the host's generatedComponent(), whose fragment-taking factory method makes the fragment's),
// and wraps the fragment's context.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import java.lang.reflect.Method;

public class FragmentComponentManager implements GeneratedComponentManager<Object> {
    private final Fragment fragment;
    private volatile Object component;
    private final Object componentLock = new Object();

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) component = createComponent();
            }
        }
        return component;
    }

    private Object createComponent() {
        Object host = fragment.getHost();
        Preconditions.checkNotNull(host, "Hilt Fragments must be attached before creating the component.");
        try {
            // Hilt builds this component through its fragment component builder entry point; here
            // reflection instead takes the first public one-argument method of the host's
            // component that accepts a Fragment, in whatever order getMethods returns, which Java
            // leaves unfixed.
            Object activityComponent = host.getClass().getMethod("generatedComponent").invoke(host);
            for (Method m : activityComponent.getClass().getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (p.length == 1 && p[0].isAssignableFrom(Fragment.class) && p[0] != Object.class) {
                    return m.invoke(activityComponent, fragment);
                }
            }
            throw new IllegalStateException("The component of " + host.getClass() + " has no fragment component factory");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: " + host.getClass(), e);
        }
    }

    public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
        return new FragmentContextWrapper(base, fragment);
    }

    public static ContextWrapper createContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
        return new FragmentContextWrapper(baseInflater, fragment);
    }

    /** The activity behind a context, unwrapping context wrappers. */
    public static Context findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper && !(current instanceof Activity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == null) break;
            current = base;
        }
        return current;
    }

    /**
     * A fragment's context; its layout inflater is bound to this context, cloned from the inflater
     * it was made with (else from the base context's).
     */
    public static final class FragmentContextWrapper extends ContextWrapper {
        /**
         * Unlike Hilt, the constructors neither null-check their arguments nor observe the
         * fragment's lifecycle, so the fragment stays held after it is destroyed and getFragment
         * never throws.
         */
        private final Fragment fragment;
        private final LayoutInflater baseInflater;
        private LayoutInflater inflater;

        FragmentContextWrapper(Context base, Fragment fragment) {
            super(base);
            this.fragment = fragment;
            this.baseInflater = null;
        }

        FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
            super(baseInflater.getContext());
            this.fragment = fragment;
            this.baseInflater = baseInflater;
        }

        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public Object getSystemService(String name) {
            if (LAYOUT_INFLATER_SERVICE.equals(name)) {
                if (inflater == null) {
                    LayoutInflater from = baseInflater != null
                            ? baseInflater
                            : (LayoutInflater) getBaseContext().getSystemService(name);
                    inflater = from.cloneInContext(this);
                }
                return inflater;
            }
            return getBaseContext().getSystemService(name);
        }
    }
}
