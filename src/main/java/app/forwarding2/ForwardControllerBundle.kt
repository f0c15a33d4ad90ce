/*
 * Pairs a phone controller with a forward-destination service to supply FwProfileService's two
 * properties.
 */
package app.forwarding2

import app.forwarding.ForwardDestinationService
import com.telvafen.myphone.IMyPhoneController

internal class ForwardControllerBundle(
    override val controller: IMyPhoneController,
    override val destService: ForwardDestinationService
) : FwProfileService
