package app.desktop;

import android.content.Context;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.util.asserts.Asserts;

import app.util.ContextUtils;
import viewmodel.EventStream;

/**
 * Builds Profile presenters from the shared app component.
 */
public final class ProviderFactoryM {

    public final ProviderFactory component;

    public ProviderFactoryM(ProviderFactory component) {
        // Store the ProviderFactory instance
        this.component = component;
    }

    /**
     * ContextUtils is initialised with the environment context before the Profile receives it;
     * scheduler, asserts and logger are fetched fresh from the container on each call.
     */
    public final Profile createPresenter(String userId, EventStream subject) {
        ProviderFactory providerFactory = this.component;
        Context context = providerFactory.container.environment.applicationContext;
        ContextUtils.init(context);
        AppComponent appComponent = providerFactory.container;
        return new Profile(userId, subject, context, appComponent.schedulerProviderProvider.get(), appComponent.assertsProvider.get(), appComponent.loggerProvider.get());
    }
}
