package bosssecretary

import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestUpdateFwdProfile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * Reads the boss/secretary rule from the own extension's forwarding profiles and sends its
 * changes through [client].
 */
class BossSecretaryServiceImpl(myPhoneController: IMyPhoneController) : BossSecretaryService {

    val client = BossSecretaryClient(myPhoneController)

    /** Whether the rule is enabled; empty while the extension is not allowed to use it. */
    val bossSecretaryState: Observable<Optional<Boolean>> =
        ControllerObservables.myExtensionInfo(myPhoneController).map { info ->
            val rule = info.myProfiles.bossSecretary
            if (rule.isAllowed) Optional.of(rule.isEnabled) else Optional.empty()
        }
}

/** Sends the forwarding profile updates of [BossSecretaryServiceImpl] to the server. */
class BossSecretaryClient(private val controller: IMyPhoneController) {

    fun updateFwdProfile(request: RequestUpdateFwdProfile): Single<GenericMessage> = controller.send(request)
}
