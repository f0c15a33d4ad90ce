/*
 * On start, subscribes to the registry's profile stream. Each profile is mapped to credentials and
 * launched through the provisioning runner, and the launches are merged into one completion.
 * Errors go to ReprovisionErrorHandler. stop disposes the subscription.
 */
package app.provisioning

import app.desktop.ProfileMappers
import com.telvafen.syronor.ProvisionRunner
import app.telephony.lifecycle.LifecycleComponent
import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Re-provisions on start-up from the profiles of the registry.
 */
class ProfileResolver(
    private val provisioningRunner: ProvisionRunner,
    private val profileRegistry: ProfileRegistry,
) : LifecycleComponent {
    private val subscriptions = CompositeDisposable()

    override fun stop() {
        // A disposed CompositeDisposable disposes anything added later, so start after stop would
        // not keep a subscription.
        subscriptions.dispose()
    }

    override fun start() {
        val disposable = profileRegistry.profileStream
            .map(ProfileMappers.PROFILE_CREDENTIALS)
            .flatMapCompletable { provisioningRunner.launch(it) }
            .subscribeBy(onError = ReprovisionErrorHandler)
        subscriptions.add(disposable)
    }

    internal companion object {
        val TAG = "VoipApp.".plus("StartupProvisioningController")
    }
}
