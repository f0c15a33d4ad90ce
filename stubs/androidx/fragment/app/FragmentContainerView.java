// Stand-in for androidx.fragment.app.FragmentContainerView (AndroidX fragment, served only from
// Google's repository): a FrameLayout that holds fragment views. When a FragmentActivity's layout
// names a fragment on it (android:name or class), inflating it adds that fragment to the activity's
// FragmentManager in this container, after passing it the tag's attributes through onInflate.
// Inflated anywhere else (a plain LayoutInflater, a widget preview) it is only a FrameLayout.
package androidx.fragment.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) addInflatedFragment(context, attrs);
    }

    private void addInflatedFragment(Context context, AttributeSet attrs) {
        String className = attrs.getAttributeValue(ANDROID_NS, "name");
        if (className == null) className = attrs.getAttributeValue(null, "class");
        if (className == null) return;
        FragmentActivity activity = findActivity(context);
        if (activity == null) return;
        if (getId() == View.NO_ID) {
            throw new IllegalStateException("FragmentContainerView must have an android:id to add Fragment " + className);
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentById(getId());
        if (existing != null) {
            // Inflated again (the layout was set anew): the fragment already here shows in this view.
            existing.inflatedContainer = this;
            return;
        }
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className, true, context.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className, e);
        }
        fragment.inflatedContainer = this;
        fragment.onInflate(context, attrs, null);
        fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(getId(), fragment, attrs.getAttributeValue(ANDROID_NS, "tag"))
                .commitNowAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof FragmentActivity) return (FragmentActivity) current;
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
