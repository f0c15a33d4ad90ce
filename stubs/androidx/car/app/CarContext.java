// Stand-in for androidx.car.app.CarContext (AndroidX car app library, served only from Google's
// repository): the context of a car session, giving its ScreenManager and ConstraintManager.
package androidx.car.app;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.car.app.constraints.ConstraintManager;

public class CarContext extends ContextWrapper {
    public static final String SCREEN_SERVICE = "screen";
    public static final String CONSTRAINT_SERVICE = "constraints";

    private final ScreenManager screenManager;
    private final ConstraintManager constraintManager = new ConstraintManager();
    private final Session session;

    CarContext(Context base, Session session) {
        super(base);
        this.session = session;
        this.screenManager = new ScreenManager(this, session);
    }

    @SuppressWarnings("unchecked")
    public <T> T getCarService(Class<T> serviceClass) {
        if (serviceClass == ScreenManager.class) return (T) screenManager;
        if (serviceClass == ConstraintManager.class) return (T) constraintManager;
        // Only two services here; the library also serves AppManager and NavigationManager.
        throw new IllegalArgumentException("The class does not correspond to a car service: " + serviceClass);
    }

    public Object getCarService(String name) {
        if (SCREEN_SERVICE.equals(name)) return screenManager;
        if (CONSTRAINT_SERVICE.equals(name)) return constraintManager;
        throw new IllegalArgumentException("The name does not correspond to a car service: " + name);
    }

    /** Ends the session: every screen is destroyed. */
    public void finishCarApp() {
        session.finish();
    }

    public int getCarAppApiLevel() {
        // Fixed in this stub; the library returns the level agreed with the host.
        return 7;
    }
}
