/*
 * Concrete subclass that passes binder, descriptor and transaction code unchanged to the
 * BaseBinderProxy constructor.
 */
package app.shared;

import android.os.IBinder;

public final class RemoteBinderClient extends r4.BaseBinderProxy {
    public RemoteBinderClient(IBinder binder, String descriptor, int transactionCode) {
        super(binder, descriptor, transactionCode);
    }
}
