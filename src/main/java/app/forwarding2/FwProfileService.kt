package app.forwarding2

import app.forwarding.ForwardDestinationService
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.core.Observable

/**
 * What the forwarding-profile editors read and write through: the server controller and the
 * destination service. ForwardControllerBundle is the one the component builds.
 */
interface FwProfileService {
    val controller: IMyPhoneController
    val destService: ForwardDestinationService

    /** The own extension's info (with its forwarding profiles), as it changes. */
    val myExtensionInfo: Observable<MyExtensionInfo>
        get() = ControllerObservables.myExtensionInfo(controller)

    /** Loads the editable state of one forward destination. */
    val destinationLoader: ForwardDestinationService
        get() = destService
}
