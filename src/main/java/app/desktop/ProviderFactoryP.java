/*
 * Builds a new CallContainer for each call from the call data, its telecom connection and a state
 * listener. It adds seven dependencies resolved from the root container just before construction.
 * The providers are read on every createController call, so what they cache or create decides
 * whether calls share those objects.
 */
package app.desktop;

import app.call.CallContainer;
import app.call.CallData;
import telecom.TcConnection;
import app.call.CallStateListener;
import app.dispatch4.FeatureRegistry;
import app.call2.PhoneNumberNormalizer;
import com.telvafen.syronor.Logger;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.util.asserts.Asserts;
import com.telvafen.syronor.app.AppStateObserver;

public final class ProviderFactoryP implements CallContainerFactory {

    public final ProviderFactory component;

    public ProviderFactoryP(ProviderFactory component) {
        this.component = component;
    }

    @Override
    public final CallContainer createController(
            CallData callData,
            TcConnection connection,
            CallStateListener stateListener
    ) {
        ProviderFactory providerFactory = this.component;

        // Dependencies are resolved in this order on each call; a provider that throws stops
        // creation before any container exists.
        FeatureRegistry featureRegistry = (FeatureRegistry) providerFactory.container.featureRegistryProvider.get();
        // dialerStateProvider must yield a PhoneNumberNormalizer, and callMuteControllerProvider
        // below a ServiceStateTracker, or the casts throw ClassCastException.
        PhoneNumberNormalizer normalizer = (PhoneNumberNormalizer) providerFactory.container.dialerStateProvider.get();
        SchedulerProvider schedulerProvider = (SchedulerProvider) providerFactory.container.schedulerProviderProvider.get();
        AppStateObserver appStateObserver = (AppStateObserver) providerFactory.container.appStateObserverProvider.get();
        ServiceStateTracker serviceStateTracker = (ServiceStateTracker) providerFactory.container.callMuteControllerProvider.get();
        Logger logger = (Logger) providerFactory.container.loggerProvider.get();
        Asserts asserts = (Asserts) providerFactory.container.assertsProvider.get();

        // The argument order must match CallContainer's constructor: the three caller values
        // first, then the resolved dependencies.
        return new CallContainer(
                callData,
                connection,
                stateListener,
                featureRegistry,
                normalizer,
                schedulerProvider,
                appStateObserver,
                serviceStateTracker,
                logger,
                asserts
        );
    }
}
