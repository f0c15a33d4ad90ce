package app.assistant

import app.result.ProvisioningState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** Steps over a provisioning run's events ([ProvisioningModel.events]). */
object ProvisionFunctions {
    /** Passes a state once the run has ended. */
    @JvmField
    val PREDICATE = Predicate<Any> { (it as ProvisioningState).isTerminal }

    /** The string resource of the message that tells the user how the run ended. */
    @JvmField
    val MAPPER = Function<Any, Any> { (it as ProvisioningState).messageRes }
}
