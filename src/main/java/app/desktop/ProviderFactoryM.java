/*
 * Creates a Profile for a user id and an event subject. On each create call it adds the
 * application context and the scheduler, asserts and logger taken from the root container.
 */
package app.desktop;

import android.content.Context;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.util.asserts.Asserts;

import app.util.ContextUtils;
import core.ProfileFactory;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class ProviderFactoryM implements ProfileFactory {

    public final ProviderFactory component;

    public ProviderFactoryM(ProviderFactory component) {
        // Store the ProviderFactory instance
        this.component = component;
    }

    @Override
    public final Profile create(String userId, PublishSubject<Object> subject) {
        ProviderFactory providerFactory = this.component;
        Context context = providerFactory.container.environment.applicationContext;
        // ContextUtils.init runs with the application context on every create, before the Profile
        // is constructed.
        ContextUtils.init(context);
        AppComponent appComponent = providerFactory.container;
        // The container's providers are read on each call, so whether profiles share these objects
        // depends on those providers.
        return new Profile(userId, subject, context, (SchedulerProvider) appComponent.schedulerProviderProvider.get(), (Asserts) appComponent.assertsProvider.get(), (Logger) appComponent.loggerProvider.get());
    }
}
