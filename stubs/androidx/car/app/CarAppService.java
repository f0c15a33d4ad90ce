// Stand-in for androidx.car.app.CarAppService (AndroidX car app library, served only from Google's
// repository): the Service a car host binds to. There is no host IPC here: binding makes the
// session (onCreateSession), attaches it and shows its first screen; unbinding ends it. The host
// validator (createHostValidator) is asked once, on the first bind; the binding host is this
// machine's own package. A test reads getCurrentSession() and the top screen's template.
package androidx.car.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.car.app.validation.HostValidator;

public abstract class CarAppService extends Service {
    private Session currentSession;
    private HostValidator hostValidator;

    public CarAppService() {
    }

    public Session onCreateSession() {
        throw new IllegalStateException(getClass().getName() + " must override onCreateSession()");
    }

    /** Which hosts may bind to this service. */
    public abstract HostValidator createHostValidator();

    public final HostValidator getHostValidator() {
        if (hostValidator == null) hostValidator = createHostValidator();
        return hostValidator;
    }

    public final Session getCurrentSession() {
        return currentSession;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (!getHostValidator().isValidHost(getPackageName())) {
            throw new SecurityException("The car host is not allowed to bind: " + getPackageName());
        }
        if (currentSession == null) {
            Session session = onCreateSession();
            currentSession = session;
            session.start(this, intent);
        } else {
            currentSession.onNewIntent(intent);
        }
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (currentSession != null) {
            currentSession.finish();
            currentSession = null;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (currentSession != null) {
            currentSession.finish();
            currentSession = null;
        }
        super.onDestroy();
    }
}
