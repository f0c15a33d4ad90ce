package core

import app.desktop.AppComponent
import app.desktop.ProviderFactory

/**
 * What index 62 builds over the component's provider factory: the telecom side's way into the
 * application component (TcLibManager holds it; its connections take the connection registry,
 * schedulers, asserts and logger from [app] when a call comes or goes out).
 */
class CoreTelecomConnectionFactory(val component: ProviderFactory) {
    val app: AppComponent get() = component.container
}
