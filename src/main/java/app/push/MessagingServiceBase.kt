package app.push

import app.desktop.AppComponent
import app.desktop.BaseApplication
import app.settings.SharedPrefsStore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.telvafen.syronor.Logger
import com.telvafen.syronor.push.FcmService

/**
 * Base of the push messaging service: before the service's first callback it fills FcmService's
 * injected fields (logger, push service, message router and push settings) from the
 * application's component, which is what the generated injector did.
 */
abstract class MessagingServiceBase : FirebaseMessagingService() {

    private var injected = false

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    protected open fun inject() {
        if (injected) return
        injected = true
        val component = (application as BaseApplication).getComponent() as AppComponent
        val service = this as FcmService
        service.log = component.loggerProvider.get() as Logger
        service.push = component.pushServiceProvider.get() as PushService
        service.pushMessageFactory = component.pushMessageFactoryProvider.get() as PushMessageFactory
        service.pushSettings = PushSettings(component.sharedPrefsStoreProvider.get() as SharedPrefsStore)
        service.tokenListener = component.pushTokenSourceProvider.get() as TokenListenerHolder
    }

    override fun onMessageReceived(message: RemoteMessage) {
        inject()
        super.onMessageReceived(message)
    }

    override fun onDeletedMessages() {
        inject()
        super.onDeletedMessages()
    }

    override fun onNewToken(token: String) {
        inject()
        super.onNewToken(token)
    }
}
