/*
 * Service base that builds its component lazily and, on the first onCreate, fills the concrete
 * SipService's fields from the parent application component before LifecycleService.onCreate runs.
 */
package app.desktop;

import androidx.lifecycle.LifecycleService;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.SipService;
import com.telvafen.util.asserts.Asserts;
import network.NetworkScanner;
import app.call2.Telephony;
import app.notifications.CallsNotificationFactory;
import app.dispatch4.FeatureRegistry;
import app.contract.FwFragmentContract;
import managers.LazyComponentHolder;

public abstract class BaseSipService extends LifecycleService implements FwFragmentContract  {

    /**
     * The volatile field and the lock give double-checked creation, so at most one
     * LazyComponentHolder is made even when several threads call generatedComponent at once.
     */
    public volatile LazyComponentHolder componentHolder;
    public final Object lock = new Object();
    public boolean initialized = false;

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new LazyComponentHolder(this);
                }
            }
        }
        return componentHolder.getComponent();
    }

    @Override
    public void onCreate() {
        if (!initialized) {
            initialized = true;
            // The component must be a CallSubcomponent and this service a SipService, or the casts
            // throw ClassCastException.
            Object componentBase = generatedComponent();
            SipService service = (SipService) this;
            AppComponent parent = ((CallSubcomponent) componentBase).parent;
            service.callsNotificationFactory = (CallsNotificationFactory) parent.callsNotificationFactoryProvider.get();
            service.sipServiceObserver = (ServiceStateTracker) parent.callMuteControllerProvider.get();
            // The network scanner is created new here, not taken from a provider.
            service.networkScanner = new NetworkScanner();
            service.featureRegistry = (FeatureRegistry) parent.featureRegistryProvider.get();
            service.log = (Logger) parent.loggerProvider.get();
            service.asserts = (Asserts) parent.assertsProvider.get();
            service.telephony = (Telephony) parent.providerHolder.get();
            service.profilePhotoService = (app.bitmap.ProfilePhotoService) parent.profilePhotosProvider.get();
        }
        super.onCreate();
    }
}
