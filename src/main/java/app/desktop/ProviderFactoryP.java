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
import app.assistant.AppStateObserver;

/**
 * Builds a CallContainer per call, combining caller-supplied call data with container-scoped
 * services.
 */
public final class ProviderFactoryP {

    public final ProviderFactory component;

    public ProviderFactoryP(ProviderFactory component) {
        this.component = component;
    }

    /**
     * The three arguments are passed through unchanged; every other dependency comes from the
     * container at call time.
     */
    public final CallContainer createController(
            CallData callData,
            TcConnection connection,
            CallStateListener stateListener
    ) {
        ProviderFactory providerFactory = this.component;

        FeatureRegistry featureRegistry = providerFactory.container.featureRegistry.get();
        PhoneNumberNormalizer normalizer = providerFactory.container.phoneNumberNormalizer.get();
        SchedulerProvider schedulerProvider = providerFactory.container.schedulerProvider.get();
        AppStateObserver appStateObserver = providerFactory.container.appStateObserver.get();
        ServiceStateTracker serviceStateTracker = providerFactory.container.serviceStateTracker.get();
        Logger logger = providerFactory.container.logger.get();
        Asserts asserts = providerFactory.container.asserts.get();

        // Argument order must match the CallContainer constructor; several parameters could share
        // types only by position, so reordering here is not caught by type.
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
