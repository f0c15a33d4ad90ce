// Stand-in for androidx.car.app.IStartCarApp (AndroidX car app library, served only from Google's
// repository): the host's binder through which the app asks the host to start the car app with an
// intent. Only the member the app calls.
package androidx.car.app;

import android.content.Intent;
import android.os.RemoteException;

public interface IStartCarApp {
    void startCarApp(Intent intent) throws RemoteException;
}
