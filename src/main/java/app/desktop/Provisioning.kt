package app.desktop

import android.content.Context
import app.provisioning.ProvisioningClient
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import android.net.Uri
import app.dispatch2.MultiTaskRunner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Provisioning of accounts (from a link, a file or the server's answer) into the profiles of the
 * registry: ProvisionRunner runs its requests, AuthDataManager asks it for the account to log in
 * with, and the profiles screen follows [profileUpdates].
 */
class Provisioning(
    val context: Context,
    val profileRegistry: ProfileRegistry,
    val provisioningClient: ProvisioningClient,
    val schedulers: SchedulerProvider
) {

    /** Emits whenever a profile of the registry is added, changed or removed. */
    val profileUpdates: Observable<Any> = profileRegistry.profileChanges

    /**
     * Reads a provisioning file that the user picked (a content Uri) as text, on the io scheduler;
     * the reading and its logging are MultiTaskRunner's case 22.
     */
    fun getContentFromUri(uri: Uri): Single<Any> =
        Single.create(MultiTaskRunner(this, 22, uri)).subscribeOn(schedulers.io())

    /** The schedulers, under the name the picked-file reading (BranchingLambda kind 24) reads them by. */
    val schedulerProvider: SchedulerProvider get() = schedulers

    /**
     * Loads a provisioning document ([xml], a String) into a profile of the registry, made active
     * when [activate] is true; [kind] is the provisioning step that does it (4 when null, the
     * document load of D6.ProvisioningLoader). Emits the profile.
     */
    fun load(xml: Any?, activate: Any?, kind: Any?): Single<Any> =
        Single.defer(D6.ProvisioningLoader(profileRegistry, xml as String, activate as Boolean, (kind as Int?) ?: 4))

    companion object {
        @JvmField
        val tag = "Dialer.Provisioning"
    }
}
